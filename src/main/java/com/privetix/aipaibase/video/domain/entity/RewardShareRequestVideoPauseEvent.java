package com.privetix.aipaibase.video.domain.entity;

/**
 * 奖励功能，让视频暂停的事件
 */

public class RewardShareRequestVideoPauseEvent {
}
