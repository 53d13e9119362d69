/*
 * Calls the service's shared downloader's loadTop once at start and then every 360 ten-second
 * ticks, which is hourly, until the service sets downloadOneStopped.
 */
package garbetix.bbs.zhjr.home;

final class Download1Thread extends Thread {
	private HlmsService service;

	Download1Thread(HlmsService service) {
		this.service = service;
	}

	public final void run() {
		while (!service.downloadOneStopped) {
			try {
				if (service.downloadOneTicks % 360 == 0) {
					System.out.println("down1");
					service.downloader.loadTop();
				}
				service.downloadOneTicks++;
				sleep(10000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
