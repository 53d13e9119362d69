/*
 * Handles clicks on one page of ImagePagerAdapter. The page position is mapped onto the static
 * images array with a modulo, so positions beyond the array wrap around. A test1 image opens
 * DetailActivity. A test2 image opens HlmsActivity with flag 0, and a test3 image opens it with
 * flag 1; both pass the owner's label as "name". Any other drawable does nothing.
 */
package garbetix.bbs.zhjr.shouye;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import garbetix.bbs.zhjr.R;
import garbetix.bbs.zhjr.forum.HlmsActivity;

final class ItemClickListener implements View.OnClickListener {
	private ImagePagerAdapter owner;
	private final int position;

	ItemClickListener(ImagePagerAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// With three images, position 7 maps to index 1. An empty images array would throw
		// ArithmeticException from the modulo.
		if (ImagePagerAdapter.images[(this.position % ImagePagerAdapter.images.length)] == R.drawable.test1) {
			Intent detailIntent = new Intent(this.owner.context, DetailActivity.class);
			this.owner.context.startActivity(detailIntent);
		} else if (ImagePagerAdapter.images[(this.position % ImagePagerAdapter.images.length)] == R.drawable.test2) {
			Intent firstIntent = new Intent(this.owner.context, HlmsActivity.class);
			Bundle firstExtras = new Bundle();
			firstExtras.putInt("flag", 0);
			firstExtras.putString("name", this.owner.label);
			firstIntent.putExtras(firstExtras);
			this.owner.context.startActivity(firstIntent);
		} else if (ImagePagerAdapter.images[(this.position % ImagePagerAdapter.images.length)] == R.drawable.test3) {
			Intent secondIntent = new Intent(this.owner.context, HlmsActivity.class);
			Bundle secondExtras = new Bundle();
			secondExtras.putInt("flag", 1);
			secondExtras.putString("name", this.owner.label);
			secondIntent.putExtras(secondExtras);
			this.owner.context.startActivity(secondIntent);
		}
	}
}
