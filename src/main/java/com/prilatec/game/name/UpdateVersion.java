/*
 * Starts a background thread that reads a remote text response, joins its lines without
 * separators, and sets typeGame to 0 only when the whole body is exactly "0"; a failure is printed
 * and ignored.
 */
package com.prilatec.game.name;

import com.prilatec.game.MyCaro;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class UpdateVersion {
	public static void getVersion(){
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL("http://news.appvendor.example/?a=6&id=com.appvendor.stickRulernew&v=1");
					StringBuffer response = new StringBuffer();
					try (BufferedReader in = new BufferedReader(
							new InputStreamReader(url.openStream()))) {
						String inputLine;
						while ((inputLine = in.readLine()) != null) {
							response.append(inputLine);
						}
					}
					if (response.toString().compareTo("0")==0) {
						MyCaro.game.typeGame = 0;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// getVersion returns at once, so typeGame may change later from the worker thread.
		t.start();

	}
}
