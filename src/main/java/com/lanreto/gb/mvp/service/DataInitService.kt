/*
 * Started service that fetches the brands with the cache flag on the IO scheduler, then stops
 * itself with that start's id on success or failure alike; it cannot be bound.
 */
package com.lanreto.gb.mvp.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.api.CarApi2
import io.reactivex.schedulers.Schedulers

/**
 * Loads the car brand list once at start-up, off the main thread, so that the brand pickers
 * (which ask for it with the cache flag) show it at once; then stops.
 */
class DataInitService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        CarApi2.getCarBrands(true)
            .subscribeOn(Schedulers.io())
            .subscribe({ stopSelf(startId) }, { stopSelf(startId) })
        // If the process is killed during the load, the system does not restart the service.
        return START_NOT_STICKY
    }
}
