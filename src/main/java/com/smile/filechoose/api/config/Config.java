/*
 * Holds a single constant flag, DEBUG, fixed to true at compile time.
 */
package com.smile.filechoose.api.config;

public interface Config {

	/**
	 * 是否开启debug
	 * */
    boolean DEBUG = true;

}
