/*
 * Calls the service's shared downloader's loadExtra once at start and then every 360 ten-second
 * ticks, which is hourly, until the service sets downloadFourStopped.
 */
package garbetix.bbs.zhjr.home;

final class Download4Thread extends Thread {
	private HlmsService service;

	Download4Thread(HlmsService service) {
		this.service = service;
	}

	public final void run() {
		while (!service.downloadFourStopped) {
			try {
				if (service.downloadFourTicks % 360 == 0) {
					System.out.println("down4");
					service.downloader.loadExtra();
				}
				service.downloadFourTicks++;
				sleep(10000);
			} catch (InterruptedException e) {
			}
		}
	}
}
