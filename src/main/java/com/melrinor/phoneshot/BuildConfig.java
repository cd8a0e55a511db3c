package com.melrinor.phoneshot;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
