/*
 * Calls the service's shared downloader's loadLate once at start and then every 360 ten-second
 * ticks, which is hourly, until the service sets downloadThreeStopped.
 */
package garbetix.bbs.zhjr.home;

final class Download3Thread extends Thread {
	private HlmsService service;

	Download3Thread(HlmsService service) {
		this.service = service;
	}

	public final void run() {
		while (!service.downloadThreeStopped) {
			try {
				if (service.downloadThreeTicks % 360 == 0) {
					System.out.println("down3");
					service.downloader.loadLate();
				}
				service.downloadThreeTicks++;
				sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
