package com.welretra.kit.http;

/**
 * One form field, described by name, string value and a file flag.
 */
public interface FormPart {

	String getName();

	boolean isFile();

	String getValue();

}
