/*
 * Runs a started, unbound service that listens to the magnetometer and raises an alert when the
 * field strength passes the user's threshold. Each reading is turned into a rounded magnitude and
 * compared with the value from MyApp's trigger view model. Above it, the service vibrates and
 * plays the stored tone, depending on the StoredSettings flags; at or below it, the service clears
 * MetalDetectorFragment.metalDetected. Every reading, whether alarmed or not, is then broadcast
 * with its magnitude and axes. Sensor registration happens in onStartCommand, and onDestroy
 * unregisters the sensor and releases the player.
 */
package com.gartavo.detector.metaldetector.metalscanner;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import app.ui.StoredSettings;
import app.metal.home.MetalDetectorFragment;
import app.viewmodel.ProgressViewModel;

public class Vib_service extends Service implements SensorEventListener {
    public SensorManager sensorManager;
    public Sensor magnetometer;
    /**
     * Null until onStartCommand runs. It holds the threshold in μT.
     */
    public ProgressViewModel settingsModel;
    /**
     * Reused across readings so a tone is not restarted while it still plays.
     */
    public MediaPlayer alarmPlayer = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null so clients cannot bind. The service is driven only through start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            // Guards against onDestroy running before onStartCommand has created the manager.
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Releasing the player stops a tone that is still playing.
        if (alarmPlayer != null) {
            alarmPlayer.release();
            alarmPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Euclidean norm of the three axes, rounded to a whole number. For example, x=30, y=40 and
        // z=0 give 50.0, and powerString becomes "50.0".
        double mag = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2));
        mag = Math.round(mag);
        Log.d("MetalDetectionService", "Metal power: " + mag);
        String powerString = Double.toString(mag);
        Log.d("TAG", powerString);
        // Any exception in the alert block, such as unboxing a null threshold, is caught, so the
        // broadcast below still goes out.
        try {
            // Vibration fires on every reading above the threshold. The tone starts again only
            // when no player is currently playing; the finished player is released first.
            if(mag>settingsModel.getProgress().getValue() )
            {
                if (StoredSettings.isVibrationOn(getApplicationContext())) {
                    Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

                    // VibrationEffect exists only from API 26. Both branches give a single 500 ms
                    // pulse.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Log.e("TAG", "onSensorChanged: vip");
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        //deprecated in API 26
                        vibrator.vibrate(500);
                    }
                }
                if (!StoredSettings.isSoundMuted(getApplicationContext())) {
                    if (alarmPlayer == null || !alarmPlayer.isPlaying()) {
                        // The stored tone is read at alarm time, so a tone changed in settings
                        // takes effect on the next alarm.
                        String ringTone = StoredSettings.getRingtone(getApplicationContext());
                        if (ringTone != null) {
                            try {
                                if (alarmPlayer != null) {
                                    alarmPlayer.release();
                                }
                                // MediaPlayer.create returns null when the URI cannot be prepared,
                                // hence the null check before start.
                                alarmPlayer = MediaPlayer.create(getApplicationContext(), Uri.parse(ringTone));
                                if (alarmPlayer != null) {
                                    alarmPlayer.start();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            else
            {
                // Only the reset happens here; nothing in this service sets the flag to true.
                MetalDetectorFragment.metalDetected = false;
            }
        }
        catch (Exception ex)
        {

        }
        // Extras are sent as strings. The "value" extra keeps the decimal form, such as "50.0",
        // while the axes are rounded, such as "30".
        Intent intent = new Intent();
        intent.setAction("com.gartavo.detector.metaldetector.metalscanner.ACTION_Magnetometer");
        intent.putExtra("value", String.valueOf(powerString));
        intent.putExtra("x", String.valueOf(Math.round(x)));
        intent.putExtra("y", String.valueOf(Math.round(y)));
        intent.putExtra("z", String.valueOf(Math.round(z)));
        sendBroadcast(intent);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fetched before registration, so onSensorChanged has a threshold to compare against.
        settingsModel = ((MyApp) getApplication()).triggerViewModel;

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(Vib_service.this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);

        // START_STICKY asks the system to recreate the service after it is killed. This method
        // ignores the intent, so a null intent on restart is harmless.
        return START_STICKY;
    }
}
