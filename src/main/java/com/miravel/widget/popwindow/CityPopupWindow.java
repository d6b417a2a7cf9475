/*
 * Two-level area picker in a popup: the left list holds type "2" areas and the right list holds
 * the areas under the chosen left one. Both lists are read through DBFlow and cached in the static
 * CityContext. The constructor inflates city_pop_window, fills both lists and marks the starting
 * rows from the area it is given. A left tap either reports that area at once (the code -1 entry,
 * or an area with no type "3" children) or loads its children on a LoadTask into the right
 * adapter. A right tap reports an area and closes the popup. Each list starts with a code -1 entry
 * that stands for its whole parent level.
 */
package com.miravel.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.miravel.administrator.dscpsmobile.db.entity.SitGovAreaEntity;
import com.miravel.administrator.dscpsmobile.db.entity.SitGovAreaEntity_Table;
import com.miravel.administrator.dscpsmobile.ui.adapter.PopCityItemLeftListAdapter;
import com.miravel.administrator.dscpsmobile.ui.adapter.PopCityItemRightListAdapter;
import com.xinty.dscps.client.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private Context context;
    private ListView leftListView;
    private ListView rightListView;
    private Button btnCancel;
    private View mMenuView;
    private CityItemClickListener listItemClickListener;

    private PopCityItemLeftListAdapter leftAdapter;
    /**
     * This is the list object held by CityContext's static cache, shared with other popups.
     */
    private List<SitGovAreaEntity> leftItems;

    private PopCityItemRightListAdapter rightAdapter;
    private List<SitGovAreaEntity> rightItems;

    /**
     * Set by the constructor or by a left tap. A right tap on the code -1 row reports this area
     * instead of itself.
     */
    private SitGovAreaEntity leftSelectedArea;
    private SitGovAreaEntity rightSelectedArea;

    public CityPopupWindow(Activity context, CityItemClickListener itemClickListener, SitGovAreaEntity areaEntity) {
        super(context);
        this.context = context;
        listItemClickListener = itemClickListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.city_pop_window, null);
        buildLeftItems(areaEntity);
        buildRightItems(areaEntity);
        // A null areaEntity leaves no row highlighted and an empty right list.
        if (areaEntity != null) {
            // Code -1 is the placeholder that the list builders insert at index 0, so index 0 is
            // highlighted. The right list is empty here because buildRightItems skips loading for
            // code -1.
            if (areaEntity.getCode() == -1) {
                if (areaEntity.getType().equals("2")) {
                    leftAdapter.changeSelected(0);
                    rightAdapter.changeSelected(0);
                } else if (areaEntity.getType().equals("3")) {
                    rightAdapter.changeSelected(0);
                }
            } else {
                // For a real left-level area, its own row is highlighted. Right index 0 is also
                // highlighted: that is the placeholder heading the children that buildRightItems
                // loaded for this code.
                if (areaEntity.getType().equals("2")) {
                    leftSelectedArea = areaEntity;
                    int position = getLeftSelectedPosition(areaEntity.getCode());
                    leftListView.setSelection(position);
                    leftAdapter.changeSelected(position);
                    rightAdapter.changeSelected(0);
                } else if (areaEntity.getType().equals("3")) {
                    rightSelectedArea = areaEntity;
                    int leftPos = getLeftSelectedPosition(areaEntity.getParentId());
                    leftSelectedArea = leftPos >= 0 ? leftItems.get(leftPos) : null;
                    int rightPos = getRightSelectedPosition(areaEntity.getCode());
                    leftListView.setSelection(leftPos);
                    leftAdapter.changeSelected(leftPos);
                    rightListView.setSelection(rightPos);
                    rightAdapter.changeSelected(rightPos);
                }
            }
        }

        this.setContentView(mMenuView);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));
        this.setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // A release above the top of pop_layout, for example at y 30 when that top is 200,
                // closes the popup. Returning true keeps the gesture on this view so the ACTION_UP
                // arrives.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Binds the left list to the cached shared list and makes this popup its click handler.
     * onItemClick tells the two lists apart by view id.
     */
    private void buildLeftItems(SitGovAreaEntity areaEntity) {
        leftListView = (ListView) mMenuView.findViewById(R.id.left_list);
        loadLeftItems();
        leftAdapter = new PopCityItemLeftListAdapter(context, leftItems);
        leftListView.setAdapter(leftAdapter);
        leftListView.setOnItemClickListener(this);
    }

    /**
     * Chooses the parent whose children fill the right list: the area's own code for type "2", its
     * parentId for type "3". A null area, code -1 or any other type starts with an empty list.
     * loadRightItems can return null after a failed query, and getRightSelectedPosition tolerates
     * that.
     */
    private void buildRightItems(SitGovAreaEntity areaEntity) {
        rightListView = (ListView) mMenuView.findViewById(R.id.right_list);
        if (areaEntity == null || areaEntity.getCode() == -1) {
            rightItems = new ArrayList<>();
        } else {
            if (areaEntity.getType().equals("2")) {
                rightItems = CityContext.loadRightItems(String.valueOf(areaEntity.getCode()));
            } else if (areaEntity.getType().equals("3")) {
                rightItems = CityContext.loadRightItems(String.valueOf(areaEntity.getParentId()));
            } else {
                rightItems = new ArrayList<SitGovAreaEntity>();
            }
        }
        rightAdapter = new PopCityItemRightListAdapter(context, rightItems);
        rightListView.setAdapter(rightAdapter);
        rightListView.setOnItemClickListener(this);
    }

    /**
     * <p>
     * Description: 处理物品项点击事件
     * </p>
     */
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Both lists share this listener, so the view id decides which one was tapped. The
        // left_list and right_list views must therefore keep distinct ids.
        if (parent.getId() == leftListView.getId()) {
            SitGovAreaEntity item = (SitGovAreaEntity) parent.getAdapter().getItem(position);
            // Moving to another left row clears the right highlight with -1, since the right rows
            // are about to change parent. Tapping the already selected row keeps the right
            // highlight.
            if (leftAdapter.getSelectedIndex() != position) {
                leftAdapter.changeSelected(position);
                rightAdapter.changeSelected(-1);
            }
            leftSelectedArea = item;
            // The left placeholder is reported as is. Without a listener the popup stays open.
            if (item.getCode() == -1) {
                if (listItemClickListener != null) {
                    listItemClickListener.onItemClick(position, item);
                    dismiss();
                }
            } else {
                try {
                    // Counts the type "3" children of the tapped area by its code, as the
                    // constructor loads them. With none, the left area is itself the final choice
                    // and is reported straight away.
                    long count = new Select().from(SitGovAreaEntity.class).where(SitGovAreaEntity_Table.parent_id.eq
                            (item.getCode())).and(SitGovAreaEntity_Table.type.eq("3"))
                            .count();
                    if (count > 0) {
                        // The children load off the UI thread, and the popup stays open so the
                        // user can pick on the right. LoadTask.onPostExecute swaps the result into
                        // rightAdapter.
                        LoadTask loadTask = new LoadTask();
                        loadTask.execute(String.valueOf(item.getCode()));
                    } else {
                        if (listItemClickListener != null) {
                            listItemClickListener.onItemClick(position, item);
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    // A failed count is only printed. The popup stays open and the right list is
                    // unchanged.
                    e.printStackTrace();
                }
            }
        } else {
            /**
             * 点击某个物品后，整个menuWindow消失
             */
            SitGovAreaEntity item = (SitGovAreaEntity) parent.getAdapter().getItem(position);
            rightSelectedArea = item;
            rightAdapter.changeSelected(position);
            // The right placeholder reports the left selection rather than itself, so it means the
            // whole parent. For example, with left row B selected, tapping right index 0 hands B
            // to the listener.
            if (item.getCode() == -1) {
                if (listItemClickListener != null) {
                    listItemClickListener.onItemClick(position, leftSelectedArea);
                    dismiss();
                }
            } else {
                if (listItemClickListener != null) {
                    listItemClickListener.onItemClick(position, (SitGovAreaEntity) item);
                    dismiss();
                }
            }
        }
    }

    /**
     * The position always belongs to the list that was tapped, even when the reported area is the
     * left selection.
     */
    public interface CityItemClickListener {
        public void onItemClick(int position, SitGovAreaEntity item);
    }


    /**
     * Linear search for the row whose code equals cityId. It returns -1 when nothing matches or
     * the list is null. With codes -1, 12, 15, searching for 15 gives 2.
     */
    private int getLeftSelectedPosition(int cityId) {
        if (leftItems != null) {
            for (int i = 0; i < leftItems.size(); i++) {
                SitGovAreaEntity itemEntity = leftItems.get(i);
                if (itemEntity.getCode() == cityId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same search over the right list, which can be null or empty here.
     */
    private int getRightSelectedPosition(int cityId) {
        if (rightItems != null) {
            for (int i = 0; i < rightItems.size(); i++) {
                SitGovAreaEntity itemEntity = rightItems.get(i);
                if (itemEntity.getCode() == cityId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Fetches only when the list is missing or empty; otherwise the list already held is kept.
     */
    private void loadLeftItems() {
        if (leftItems == null || leftItems.size() == 0) {
            leftItems = CityContext.loadLeftItems();
        }
    }


    /**
     * doInBackground runs loadRightItems on a worker thread, and onPostExecute applies the result
     * on the UI thread, where adapters may be changed. The result can be null if the query failed.
     */
    private class LoadTask extends AsyncTask<String, String, List<SitGovAreaEntity>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<SitGovAreaEntity> specEntities) {
            SitGovAreaEntity item = new SitGovAreaEntity();
            // rightItems is replaced as well, so getRightSelectedPosition reads the same list the
            // adapter shows.
            rightItems = specEntities;
            rightAdapter.updateData(rightItems);
        }

        @Override
        protected List<SitGovAreaEntity> doInBackground(String... params) {
            return CityContext.loadRightItems(params[0]);
        }
    }


    /**
     * Static cache of area lists, shared by every CityPopupWindow for the life of the process. The
     * left list is fetched once, and each right list once per parent code string. Callers receive
     * the cached list objects themselves.
     */
    public static class CityContext {

        private static List<SitGovAreaEntity> leftItems;

        private static HashMap<String, List<SitGovAreaEntity>> rightItemsMap = new HashMap<>();

        public static List<SitGovAreaEntity> loadLeftItems() {
            // An empty or null result counts as missing, so the next call queries again.
            if (leftItems == null || leftItems.size() == 0) {
                leftItems = getLeftCityList();
            }
            return leftItems;
        }

        /**
         * Queries type "2" areas with id above 650000 and non-null name and pinyin, then adds a
         * code -1, type "2" entry at index 0. If the query throws, it returns null and adds no
         * entry.
         */
        public static List<SitGovAreaEntity> getLeftCityList() {
            List<SitGovAreaEntity> list = null;
            try {
                list = new Select().from(SitGovAreaEntity.class).where(SitGovAreaEntity_Table.id.greaterThan(650000))
                        .and(SitGovAreaEntity_Table.type.eq("2"))
                        .and(SitGovAreaEntity_Table.name.isNotNull())
                        .and(SitGovAreaEntity_Table.pinyin.isNotNull())
                        .queryList();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (list != null) {
                SitGovAreaEntity areaEntity = new SitGovAreaEntity();
                areaEntity.setCode(-1);
                areaEntity.setType("2");
                areaEntity.setName("全部");
                list.add(0, areaEntity);
            }

            return list;
        }


        /**
         * Synchronized because LoadTask calls it from a background thread while constructors call
         * it on the UI thread, and a HashMap is not thread-safe. A null result is not stored, so a
         * failed query is tried again on the next call.
         */
        public static synchronized List<SitGovAreaEntity> loadRightItems(String leftId) {
            List<SitGovAreaEntity> rightItems = null;
            if (rightItemsMap.containsKey(leftId)) {
                rightItems = rightItemsMap.get(leftId);
            } else {
                rightItems = getRightCityList(leftId);
                if (rightItems != null) {
                    rightItemsMap.put(leftId, rightItems);
                }
            }

            return rightItems;
        }

        /**
         * Selects areas whose parent_id is parentId, with id above 650000 and non-null name and
         * pinyin, sorted by start_letter. It then adds a code -1, type "3" entry at index 0. A
         * non-numeric parentId throws inside the try, so the method returns null.
         */
        public static List<SitGovAreaEntity> getRightCityList(String parentId) {
            List<SitGovAreaEntity> list = null;
            try {
                list = new Select().from(SitGovAreaEntity.class).where(SitGovAreaEntity_Table.id.greaterThan(650000))
                        .and(SitGovAreaEntity_Table.name.isNotNull())
                        .and(SitGovAreaEntity_Table.parent_id.eq(Integer.parseInt(parentId)))
                        .and(SitGovAreaEntity_Table.pinyin.isNotNull())
                        .orderBy(SitGovAreaEntity_Table.start_letter, false)
                        .queryList();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (list != null) {
                SitGovAreaEntity areaEntity = new SitGovAreaEntity();
                areaEntity.setCode(-1);
                areaEntity.setType("3");
                areaEntity.setName("全部");
                list.add(0, areaEntity);
            }

            return list;
        }

        /**
         * Looks up one area by id. It returns null when no row matches, when the code is not
         * numeric, or when the query fails.
         */
        public static SitGovAreaEntity getCityEntity(String code) {
            SitGovAreaEntity entity = null;
            try {
                entity = new Select().from(SitGovAreaEntity.class).where(SitGovAreaEntity_Table.id.is
                        (Integer.parseInt(code))).querySingle();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return entity;
        }
    }
}
