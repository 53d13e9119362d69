/*
 * Calls the service's shared downloader's loadMiddle once at start and then every 360 ten-second
 * ticks, which is hourly, until the service sets downloadTwoStopped.
 */
package garbetix.bbs.zhjr.home;

final class Download2Thread extends Thread {
	private HlmsService service;

	Download2Thread(HlmsService service) {
		this.service = service;
	}

	public final void run() {
		while (!service.downloadTwoStopped) {
			try {
				if (service.downloadTwoTicks % 360 == 0) {
					System.out.println("down2");
					service.downloader.loadMiddle();
				}
				service.downloadTwoTicks++;
				sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
