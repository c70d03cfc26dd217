/*
 * Detects shakes from accelerometer readings, then calls a listener, plays a sound and vibrates.
 * The constructor registers the sensor listener and loads three sound players. unregister and
 * stopAll release the sensor and silence playback, and separate methods play and stop the match
 * and no-match sounds.
 */
package com.zalredor.wcg.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.zalredor.wcg.R;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class ShakeDetector implements SensorEventListener {

	private long lastShakeTime;
	private SensorManager sensorManager;
	private Sensor sensor;
	private Vibrator vibrator;
	private OnShakeListener listener;
	private MediaPlayer maleSound;
	private MediaPlayer matchSound;
	private MediaPlayer noMatchSound;
	private float lastX;
	private float lastY;
	private float lastZ;
	private Context context;

	public ShakeDetector(Context context) {
		this.context = context;
		register();
	}

	public void register() {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);// TYPE_ACCELEROMETER(传感器类型加速度)
		}
		if (null != sensor) {
			// Registration happens only when both the sensor service and an accelerometer exist;
			// without either, no events arrive.
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME); // 声明一个传感器监听器，并将传感器回调显示在onSensorChanged()方法中  SENSOR_DELAY_GAME(获取传感器结果的频率)
		}

		maleSound = new MediaPlayer();
		matchSound = new MediaPlayer();
		noMatchSound = new MediaPlayer();

		// MediaPlayer.create returns null when it cannot load a resource, and the null checks
		// below guard against that.
		maleSound = MediaPlayer.create(context, R.raw.shake_sound_male);
		matchSound = MediaPlayer.create(context, R.raw.shake_match);
		noMatchSound = MediaPlayer.create(context, R.raw.shake_nomatch);

		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

	}

	public void setShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}

	public void unregister() {
		sensorManager.unregisterListener(this);
	}

	/**
	 * Only the shake sound and the vibration are stopped here; the match sounds have their own
	 * stop methods.
	 */
	public void stopAll() {
		if (maleSound != null) {
			stop(maleSound);
		}

		vibrator.cancel();
	}

	// A stopped player starts again only once it is prepared again.
	private static void stop(MediaPlayer player) {
		player.stop();
		try {
			player.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void playMatchSound() {
		if (matchSound != null) {
			matchSound.start();
		}
	}

	public void stopMatchSound() {
		if (matchSound != null) {
			stop(matchSound);
		}
	}

	public void playNoMatchSound() {
		if (noMatchSound != null) {
			noMatchSound.start();
		}
	}

	public void stopNoMatchSound() {
		if (noMatchSound != null) {
			stop(noMatchSound);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	// SensorEvent(传感器事件)
	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
		long timeInterval = currentTime - lastShakeTime;
		// Readings closer than 70 ms to the last accepted one are ignored, which also keeps the
		// divisor below from being zero.
		if (timeInterval < 70) {
			return;
		}
		lastShakeTime = currentTime;
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		// The first reading follows a very large interval measured from time 0, so its computed
		// speed is near zero.
		lastX = x;
		lastY = y;
		lastZ = z;

		// The change per millisecond is scaled by 10000; a change of magnitude 40 over 80 ms gives
		// 40 / 80 * 10000 = 5000, which is just enough to count as a shake.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)
				/ timeInterval * 10000;

		if (speed >= 5000) {
			// A shake listener must be set before readings arrive, because it is called without a
			// null check.
			listener.onShake();
			maleSound.start();
			long[] pattern = {100, 100, 100, 1000};   // 停止 开启 停止 开启
			vibrator.vibrate(pattern, -1);       // -1 表示不重复
		}
	}


}
