package com.lorranix.ngtv.ui.homemenu.settings;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs three timed downloads off the main thread and returns the mean speed of the attempts that
 * completed.
 */
public class SpeedTestTask extends AsyncTask<Void, Void, Double> {

	private String tag = "SPEED UTIL";
	long startTime;
	long endTime;
	private long elapsedTime;

	@Override
	protected Double doInBackground(Void... params) {
		List<Double> results = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			startTime = System.currentTimeMillis();
			try {
				URL url = new URL("https://speedtest.example/monitoring/stream?_=$randnum");
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				InputStream stream = urlConnection.getInputStream();
				int total = urlConnection.getContentLength();
				// The buffer is sized from the reported content length and filled in chunks of at
				// most 1024 bytes.
				byte[] buffer = new byte[total];
				int numRead;
				int totalReaded = 0;
				while (totalReaded < total) {
					numRead = stream.read(buffer, totalReaded, (total - totalReaded <= 1024) ? (total - totalReaded) : 1024);
					totalReaded += numRead;
				}
				endTime = System.currentTimeMillis();
				elapsedTime = endTime - startTime;
				// kilobytes per second divided by 125 gives megabits per second
				double speed = (long) (total / 1024) / (elapsedTime / 1000.0 * 125.0);
				results.add(speed);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		double summary = 0;
		for (int i = 0; i < results.size(); i++) {
			summary += results.get(i);
		}
		double avg = summary / results.size();
		return avg;
	}
}
