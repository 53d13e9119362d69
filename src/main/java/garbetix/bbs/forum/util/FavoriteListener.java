/*
 * Toggles whether the shown post is saved in the local favourites table "t_test". The static
 * WebshowActivity.isFavorite flag picks the branch: when set, the row whose id is in
 * activity.favoriteId is deleted; when clear, a row is built from the activity's title, time,
 * pageLoaded flag, current id and author name and inserted. The insert's row id is kept in
 * favoriteId so a later click can delete that same row.
 */
package garbetix.bbs.forum.util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import garbetix.bbs.zhjr.R;

final class FavoriteListener implements View.OnClickListener {

    private WebshowActivity activity;

    FavoriteListener(WebshowActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onClick(View v) {
        if (WebshowActivity.isFavorite) {
            ToastUtil.show(activity, " 取消收藏");
            activity.favoriteButton.setBackgroundResource(R.drawable.web_sc);
            System.out.println("点击sc--" + activity.favoriteId);
            SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
            // The row id is a long; it is cut to int before being bound as the text argument of
            // the where clause.
            int i = (int) activity.favoriteId;
            db.delete("t_test", "id=?", new String[]{Integer.toString(i)});
            System.out.println("删除成功");
            WebshowActivity.isFavorite = false;
        } else {
            ToastUtil.show(activity, " 收藏成功");
            activity.favoriteButton.setBackgroundResource(R.drawable.web_scf);
            SQLiteDatabase database = activity.dbHelper.getWritableDatabase();
            String name = activity.title;
            String data = activity.time;
            boolean sc = activity.pageLoaded;
            String url = WebshowActivity.currentId;
            String urd = activity.authorName;
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", name);
            contentValues.put("data", data);
            // SQLite stores this boolean as the integer 1 or 0.
            contentValues.put("sc", Boolean.valueOf(sc));
            contentValues.put("url", url);
            contentValues.put("urd", urd);
            long rowId = database.insert("t_test", null, contentValues);
            System.out.println("添加成功");
            database.close();
            // insert returns -1 when it fails; that value is stored here all the same.
            activity.favoriteId = rowId;
            WebshowActivity.isFavorite = true;
        }
    }
}
