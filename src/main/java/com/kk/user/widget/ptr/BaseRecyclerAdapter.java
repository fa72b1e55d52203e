/*
 * Wraps a subclass's data rows with optional header, empty-state and load-more footer rows, all
 * taken from the held KKPullToRefreshView. getItemCount adds a slot for the header when one is
 * set, plus one for either the empty view (no data) or the footer (data present). getItemViewType
 * maps positions to those slots and otherwise defers to getItemType. onCreateViewHolder and
 * onBindViewHolder hand data rows to the abstract onCreateHolder and onBindHolder, removing the
 * header offset. The footer is sized on creation to fill whatever space is left below the laid-out
 * children.
 */
package com.kk.user.widget.ptr;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kk.user.R;
import com.kk.user.widget.ptr.loadmore.LoadMoreDefaultFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上拉加载更多的配置类
 */

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter{

    protected Context context;
    protected KKPullToRefreshView pullToRefreshView;//下拉刷新控件
    protected List dataList;
    protected LayoutInflater inflater;
    /**
     * Registered custom types are tested together with TYPE_ITEM before the built-in types, so a
     * custom type equal to 2, 3 or 4 would be sent to onCreateHolder instead.
     */
    private final int TYPE_ITEM = 1;//正常Item类型
    private final int TYPE_FOOTER = 2;//底部加载更多
    private final int TYPE_HEADER = 3;//头部类型
    private final int TYPE_EMPTY = 4;//空的类型

    /**
     * Extra view types from setItemTypes that are created and bound like TYPE_ITEM; the list only
     * grows.
     */
    private List<Integer> itemTypes;

    /**
     * pullToRefreshView stays null here, and every adapter callback dereferences it, so the
     * protected field must be set before the adapter is attached.
     */
    public BaseRecyclerAdapter(Context context) {
        this(context, new ArrayList(), null);
    }

    public BaseRecyclerAdapter(Context context, List dataList, KKPullToRefreshView pullToRefreshView){
        this.pullToRefreshView = pullToRefreshView;
        this.dataList = dataList;
        this.context = context;
        itemTypes = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        // Both plain and registered custom types are built by the subclass.
        if(viewType == TYPE_ITEM || itemTypes.contains(viewType)){
            return onCreateHolder(parent, viewType);

        }else if(viewType == TYPE_FOOTER){//加载更多
            RecyclerView.LayoutManager manager = pullToRefreshView.getRecyclerView().getLayoutManager();
            int itemsViewsTotalHeight = 0;//底部布局上面item的总高度
            if(manager instanceof GridLayoutManager){
                int childCount = manager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Full-span children count only while a visible header exists. Single-span
                    // children are taken in pairs: index 0 is bumped to 1, and only odd indices
                    // that exist add a height, giving one height per pair.
                    if(((GridLayoutManager) manager).getSpanSizeLookup().getSpanSize(i) == ((GridLayoutManager) manager).getSpanCount()
                            && pullToRefreshView.getHeaderView() != null
                            && pullToRefreshView.getHeaderView().getVisibility() == View.VISIBLE){
                        int level = manager.getDecoratedMeasuredHeight(manager.getChildAt(i));//当前level的高度
                        itemsViewsTotalHeight += level;
                    }else if(((GridLayoutManager) manager).getSpanSizeLookup().getSpanSize(i) == 1){
                        if(i == 0){
                            ++i;
                        }
                        if(i%2 != 0 && i < childCount){
                            int level = manager.getDecoratedMeasuredHeight(manager.getChildAt(i));//当前level的高度
                            itemsViewsTotalHeight += level;
                        }
                    }
                }


            }else if(manager instanceof LinearLayoutManager){
                int childCount = manager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    int level = manager.getDecoratedMeasuredHeight(manager.getChildAt(i));//当前level的高度
                    itemsViewsTotalHeight += level;
                }
            }
            //recyclerView高度 - 底部布局上面item的总高度 = 剩余空间
            int remainingSpace = pullToRefreshView.getRecyclerView().getMeasuredHeight() - itemsViewsTotalHeight;//剩余空间
            View footView = pullToRefreshView.getLoadMoreContainer().getFootView();
            LoadMoreDefaultFooterView myLoadMoreDefaultFooterView = (LoadMoreDefaultFooterView) footView;
            LinearLayout linearLayout = (LinearLayout)myLoadMoreDefaultFooterView.findViewById(R.id.layout_load_more);
            // The footer stretches only when the leftover space exceeds both its current height
            // and getViewHeight; e.g. 400px against a 120px footer gives a 400px-tall layout,
            // otherwise getViewHeight is used.
            if(remainingSpace > pullToRefreshView.getLoadMoreContainer().getFootView().getHeight() && remainingSpace > ((LoadMoreDefaultFooterView) pullToRefreshView.getLoadMoreContainer().getFootView()).getViewHeight()){
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, remainingSpace));
            }else{
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((LoadMoreDefaultFooterView) pullToRefreshView.getLoadMoreContainer().getFootView()).getViewHeight()));
            }
            // RecyclerView.ViewHolder is abstract, so the fixed footer, header and empty views are
            // wrapped in empty anonymous subclasses.
            RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(footView) {};
            return viewHolder;
        }else if(viewType == TYPE_HEADER){//头部
            return new RecyclerView.ViewHolder(pullToRefreshView.getHeaderView()) {};

        }else if(viewType == TYPE_EMPTY){
            RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(pullToRefreshView.getEmptyView()) {};
            return viewHolder;

        }else{
            // Any type that is neither built-in nor registered yields null.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only data and custom rows are bound; header, footer and empty holders keep their views
        // as they are.
        int viewType = holder.getItemViewType();

        if(viewType == TYPE_ITEM || itemTypes.contains(viewType)){//正常item或其它item
            if(pullToRefreshView.getHeaderView() != null){
                // The header takes position 0, so position 3 maps to data index 2.
                position -= 1;
            }

            onBindHolder((VH)holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The order matters: the header wins at position 0, and when data is empty every other
        // position is TYPE_EMPTY, so the footer is never reached.
        if(position == 0 && pullToRefreshView.getHeaderView() != null){
            return TYPE_HEADER;

        }else if(dataList.size() == 0 && pullToRefreshView.getEmptyView() != null){
            return TYPE_EMPTY;

        }else if(pullToRefreshView.getLoadMoreContainer().getFootView() != null && position == getItemCount()-1) {
            // Type 2 is TYPE_FOOTER; a pooled footer holder is taken out of the pool and marked
            // non-recyclable.
            RecyclerView.ViewHolder holder = pullToRefreshView.getRecyclerView().getRecycledViewPool().getRecycledView(2);
            if (holder != null) {
                holder.setIsRecyclable(false);
            }
            return TYPE_FOOTER;
        }else{
            int itemType = getItemType(position);
            // getItemType returning -1 falls back to TYPE_ITEM.
            return (itemType == -1)?TYPE_ITEM:itemType;
        }
    }

    @Override
    public int getItemCount() {
        int totalCnt = dataList.size();

        // Empty view and footer are exclusive: 5 rows with footer and header give 7; 0 rows with
        // empty view and header give 2; 0 rows without an empty view add no footer.
        if(pullToRefreshView.getEmptyView() != null && totalCnt == 0){
            ++totalCnt;
        }else if(pullToRefreshView.getLoadMoreContainer().getFootView() != null && totalCnt > 0){
            ++totalCnt;
        }

        if(pullToRefreshView.getHeaderView() != null){
            ++totalCnt;
        }
        return totalCnt;
    }

    //定义新的ItemType
    public void setItemTypes(List<Integer> types){
        // A null list is ignored.
        if(types != null){
            itemTypes.addAll(types);
        }
    }

    protected abstract VH onCreateHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHolder(VH holder, int position);

    public boolean isFooter(int position){
        return TYPE_FOOTER == getItemViewType(position);
    }

    public boolean isHeader(int position){
        return TYPE_HEADER == getItemViewType(position);
    }

    public boolean isEmpty(int position){
        return TYPE_EMPTY == getItemViewType(position);
    }

    /**
     * Subclasses override this to return a type registered through setItemTypes.
     */
    public int getItemType(int position){
        return -1;
    }
}
