/*
 * Prints the URL returned by BingWallGetter.getUrl, or the stack trace if the call fails.
 */
package com.bm.common.crawler;

public class Test {
	public static void main(String[] args) {
		try {
			BingWallGetter bwg = new BingWallGetter();
			System.out.println(bwg.getUrl());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
