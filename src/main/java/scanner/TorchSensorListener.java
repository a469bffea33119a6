/*
 * Drives the camera torch from ambient light. start registers for light-sensor updates when
 * auto-torch is enabled, each reading may post a torch change, and stop unregisters. Every torch
 * change runs through a Handler on the thread that built this object, not inside the sensor
 * callback itself.
 */
package scanner;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.journeyapps.barcodescanner.camera.CameraManager;

/**
 * 当光线较暗时，手电筒开启；当光线较强时，手电筒关闭.
 */
public final class TorchSensorListener implements SensorEventListener {
    private Context context;
    private CameraManager cameraManager;
    private CameraSettings settings;
    private Sensor sensor;
    private Handler handler;

    public TorchSensorListener(Context context, CameraManager cameraManager, CameraSettings settings) {
        this.context = context;
        this.cameraManager = cameraManager;
        this.settings = settings;
        // new Handler() binds to the Looper of the constructing thread, so construction must
        // happen on a thread that has one.
        this.handler = new Handler();
    }

    private void setTorch(boolean on) {
        cameraManager.setTorch(on);
    }

    private void scheduleTorch(final boolean on) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setTorch(on);
            }
        });
    }

    public void start() {
        if (!settings.isAutoTorchEnabled()) { // 光感应已禁用，无所事事.
            return;
        }

        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A device without a light sensor gets null here and simply has no auto-torch.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        // stop does nothing when start never registered, and clearing sensor makes a second stop
        // harmless.
        if (sensor != null) {
            ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
            sensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For a light sensor event, values[0] is the ambient level in lux.
        float lux = sensorEvent.values[0];

        if (cameraManager != null) {
            // Readings between 45 and 450 lux change nothing, so small swings near one threshold
            // do not toggle the torch. For example, 30 lux turns it on, 200 leaves it as it is,
            // and 500 turns it off. Every reading at or below 45 posts another on request.
            if (lux <= 45f) {
                scheduleTorch(true);
            } else if (lux >= 450f) {
                scheduleTorch(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
