/*
 * Empty abstract base that PlayDurationReporter extends.
 */
package com.privetix.aipaibase.video.history;

public abstract class PlaybackReporterBase {

}
