/*
 * Runs once at start and then hourly (360 ten-second ticks): fetches the time list and feeds it
 * through the service's TimeRecordStore until the service sets timeSyncStopped.
 */
package garbetix.bbs.zhjr.home;

final class TimeSyncThread extends Thread {
	private HlmsService service;

	TimeSyncThread(HlmsService service) {
		this.service = service;
	}

	public final void run() {
		while (!service.timeSyncStopped) {
			try {
				if (service.timeSyncTicks % 360 == 0) {
					// getTime reads url, so it is set before every fetch.
					service.timeRecordStore.url = "http://server.example/GarbeTix/gettime.jsp";
					service.timeRecordStore.getTime();
					// compareTime clears entryList itself, so passing the same list each hour does
					// not pile up old groups.
					service.timeRecordStore.compareTime(service.timeRecordStore.entryList);
				}
				service.timeSyncTicks++;
				sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
