/*
 * Shows a list of seven rows filled from TeacherList.middleTeachers and puts a NEW badge on rows
 * whose ids are marked in the hlms_test table. While needsRefresh is true, the next getView call
 * reads the table through HlmsDatabaseHelper and stores the id of every row whose sc column is "a"
 * in newIds. It then clears the flag, so later calls reuse that list. A row at position p shows
 * the badge when p + 1 is one of the stored ids.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import garbetix.bbs.zhjr.R;
import database.HlmsDatabaseHelper;
import garbetix.bbs.zhjr.forum.TeacherList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 读取hlms_test表的列表适配器
 */
public final class GxwzAdapter extends BaseAdapter {

    /**用于加载布局的LayoutInflater对象*/
    private LayoutInflater inflater = null;

    /**
     * Counts how many times the table has been read; the value is only printed.
     */
    private int refreshCount = 1;

    /**
     * Only the length of this array is used, so getCount returns 7.
     */
    private String[] labels = {"赵甲", "钱乙", "孙丙", "周丁", "郑戊", "冯己", "褚庚"};

    /**
     * Each element is read as a HashMap keyed by "images", "titles", "names", "times" and
     * "neirongs".
     */
    private ArrayList items = new ArrayList();

    /**
     * Public so a caller can set it to true again, which makes the next getView re-read the table.
     */
    public boolean needsRefresh = true;

    private HlmsDatabaseHelper dbHelper;

    private Cursor cursor;

    /**
     * Holds the Integer ids from the last table read. It is shared by every getView call until the
     * next read replaces it.
     */
    private ArrayList newIds = new ArrayList();

    /**
     * 构造函数.
     * @param context 当前上下文
     */
    public GxwzAdapter(final Context context) {
        inflater = LayoutInflater.from(context);
        // Rows are looked up by position in this list, so it must hold at least getCount() maps.
        items = TeacherList.middleTeachers;
        dbHelper = new HlmsDatabaseHelper(context);
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(final int position) {
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * 填充ListView
     */
    @Override
    public View getView(final int position, final View convertView,
            final ViewGroup parent) {
        GxwzViewHolder viewHolder = new GxwzViewHolder();
        // A new row view is inflated on every call, and convertView is not read.
        View labelView = inflater.inflate(R.layout.listview_gxwz, null);
        viewHolder.image = (ImageView) labelView.findViewById(R.id.image_gxwz);
        viewHolder.newBadge = (ImageView) labelView.findViewById(R.id.img_new);
        viewHolder.titleView = (TextView) labelView.findViewById(R.id.title_gxwz);
        viewHolder.nameView = (TextView) labelView.findViewById(R.id.name_gxwz);
        viewHolder.timeView = (TextView) labelView.findViewById(R.id.time_gxwz);
        viewHolder.contentView = (TextView) labelView.findViewById(R.id.neirong_gxwz);
        viewHolder.image.setBackgroundResource((Integer) ((HashMap) items
                .get(position)).get("images"));
        viewHolder.titleView.setText((String) ((HashMap) items.get(position))
                .get("titles"));
        viewHolder.nameView.setText((String) ((HashMap) items.get(position))
                .get("names"));
        viewHolder.timeView.setText((String) ((HashMap) items.get(position))
                .get("times"));
        viewHolder.contentView.setText((String) ((HashMap) items.get(position))
                .get("neirongs"));
        if (needsRefresh) { // 读取数据库并遍历每一个表项
            // The query returns _id, jwnum, sc and newtime, newest id first, so index 0 below is
            // the id and index 2 is sc.
            cursor = dbHelper.queryTable("hlms_test");
            // Clearing the list first keeps ids from an earlier read from adding to the new ones.
            newIds.clear(); // 每次初始化清空newIds数组
            System.out.println("次数" + refreshCount); // 测试
            refreshCount += 1;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String status = cursor.getString(2);
                    System.out.println("判断--" + status); // 测试
                    if (status.equals("a")) {
                        int num = cursor.getInt(0);
                        newIds.add(num); // 表中的id
                        System.out.println("判断==a加NEW"); // 测试
                    }
                    cursor.moveToNext();
                }
            }
            // The cursor is closed after its ids have been copied into newIds, so the list stays
            // usable after the close.
            cursor.close();
            needsRefresh = false; // 读取数据库完毕
        }
        // 遍历newIds数组并添加NEW图标
        for (int i = 0; i < newIds.size(); i++) {
            System.out.println(newIds.get(i) + "*******" + position);
            // 测试
            if (position + 1 == (Integer) newIds.get(i)) {
                // Example: stored ids {3, 1} show the badge at positions 2 and 0, while position 1
                // keeps the visibility set in the layout.
                viewHolder.newBadge.setVisibility(View.VISIBLE);
                System.out.println(newIds.get(i) + ">>>>>>>>>>" + position);
            }
        }
        System.out.println("position=" + position); // 测试
        return labelView;
    }

}
