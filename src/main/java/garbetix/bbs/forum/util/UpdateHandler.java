/*
 * Drives the progress notification of VersionService2 from the shared counter Shezhi.counter,
 * stopping the service once it passes 99.
 */
package garbetix.bbs.forum.util;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {

    final VersionService2 service;

    UpdateHandler(VersionService2 mService) {
        super();
        service = mService;
    }

    @Override
    public final void handleMessage(Message message) {
        // At 100 or more, the notification with id 0 is removed and the service stops itself.
        if (Shezhi.counter > 99) {
            service.notificationManager.cancel(0);
            service.stopSelf();
        } else {
            // The notification is refreshed only when the counter has risen: 35 then 40 updates
            // it, 40 again does not.
            if (Shezhi.counter > service.lastProgress) {
                VersionService2.showProgressNotification(service, Shezhi.counter);
            }
            // Each message that is not the last starts a new ServiceFlagThread given this handler.
            new ServiceFlagThread(this).start();

            service.lastProgress = Shezhi.counter;
        }
    }
}
