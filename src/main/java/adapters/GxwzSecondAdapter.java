/*
 * Shows six text-only rows from TeacherList.extraTeachers, using the listview_gxwz2 layout, and
 * adds a NEW badge for ids marked in the hlms_test2 table. While needsRefresh is true, getView
 * reads the table, collects ids whose sc is "a" into newIds, and clears the flag. Later calls
 * match against that list without querying again. The row at position p is badged when p + 1 is a
 * stored id.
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
 * 读取hlms_test2表的列表适配器
 */
public final class GxwzSecondAdapter extends BaseAdapter {

    /**用于加载布局的LayoutInflater对象*/
    private LayoutInflater inflater = null;

    /**
     * Each element is a HashMap keyed by "titles", "names", "times" and "neirongs"; no image key
     * is read.
     */
    private ArrayList items = new ArrayList();

    /**
     * Setting this to true makes the next getView call reload newIds from the table.
     */
    public boolean needsRefresh = true;

    private HlmsDatabaseHelper dbHelper;

    private Cursor cursor;

    private int refreshCount = 1;

    /**
     * Fixed row count that getCount returns; it is not tied to the size of items.
     */
    private int count = 6;

    /**
     * Holds the ids from the last read whose sc was "a".
     */
    private ArrayList newIds = new ArrayList();

    /**
     * 构造函数.
     * @param context 当前上下文
     */
    public GxwzSecondAdapter(final Context context) {
        inflater = LayoutInflater.from(context);
        // Must contain at least six maps, because rows are fetched by position.
        items = TeacherList.extraTeachers;
        dbHelper = new HlmsDatabaseHelper(context);
    }

    @Override
    public int getCount() {
        return count;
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
        // A new row is inflated on each call. This layout has no image view, so holder.image stays
        // null.
        View labelView = inflater.inflate(R.layout.listview_gxwz2, null);
        viewHolder.newBadge = (ImageView) labelView.findViewById(R.id.new_gxwz2);
        viewHolder.titleView = (TextView) labelView.findViewById(R.id.title_gxwz2);
        viewHolder.nameView = (TextView) labelView.findViewById(R.id.name_gxwz2);
        viewHolder.timeView = (TextView) labelView.findViewById(R.id.time_gxwz2);
        viewHolder.contentView = (TextView) labelView.findViewById(R.id.neirong_gxwz2);
        viewHolder.titleView.setText((String) ((HashMap) items.get(position))
                .get("titles"));
        viewHolder.nameView.setText((String) ((HashMap) items.get(position))
                .get("names"));
        viewHolder.timeView.setText((String) ((HashMap) items.get(position))
                .get("times"));
        viewHolder.contentView
                .setText((String) ((HashMap) items.get(position)).get("neirongs"));
        if (needsRefresh) { // 读取数据库并遍历每一个表项
            // Index 0 of the result is the id and index 2 is sc, with rows ordered newest id
            // first.
            cursor = dbHelper.queryTable("hlms_test2");
            // Clearing the list before the loop keeps stale ids out of it.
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
            // The cursor is closed once its ids are copied into newIds.
            cursor.close();
            needsRefresh = false; // 读取数据库完毕
        }
        // 遍历newIds数组并添加NEW图标
        for (int i = 0; i < newIds.size(); i++) {
            System.out.println(newIds.get(i) + "*******" + position); // 测试
            if (position + 1 == (Integer) newIds.get(i)) {
                // Example: a stored id of 6 badges position 5, the last of the six rows.
                viewHolder.newBadge.setVisibility(View.VISIBLE);
                System.out.println(newIds.get(i) + ">>>>>>>>>>" + position);
            }
        }
        System.out.println("position=" + position); // 测试
        return labelView;
    }

}
