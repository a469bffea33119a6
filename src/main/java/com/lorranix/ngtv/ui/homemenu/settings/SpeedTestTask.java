package com.lorranix.ngtv.ui.homemenu.settings;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs three timed downloads off the main thread and returns the mean speed of the attempts that
 * completed, or null when none did.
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
			HttpURLConnection urlConnection = null;
			InputStream stream = null;
			try {
				URL url = new URL("https://speedtest.example/monitoring/stream?_=" + System.currentTimeMillis());
				urlConnection = (HttpURLConnection) url.openConnection();
				stream = urlConnection.getInputStream();
				int total = urlConnection.getContentLength();
				// The buffer is read in chunks of at most 1024 bytes until the reported content
				// length is reached or the stream ends.
				byte[] buffer = new byte[1024];
				int numRead;
				int totalReaded = 0;
				while (total < 0 || totalReaded < total) {
					numRead = stream.read(buffer, 0, (total >= 0 && total - totalReaded <= 1024) ? (total - totalReaded) : 1024);
					if (numRead == -1) {
						break;
					}
					totalReaded += numRead;
				}
				endTime = System.currentTimeMillis();
				elapsedTime = endTime - startTime;
				// kilobytes per second divided by 125 gives megabits per second
				double speed = (long) (totalReaded / 1024) / (elapsedTime / 1000.0 * 125.0);
				results.add(speed);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException ignored) {
					}
				}
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
		}
		double summary = 0;
		for (int i = 0; i < results.size(); i++) {
			summary += results.get(i);
		}
		double avg = summary / results.size();
		return results.isEmpty() ? null : avg;
	}
}
