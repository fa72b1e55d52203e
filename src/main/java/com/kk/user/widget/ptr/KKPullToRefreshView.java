/*
 * Wraps a RecyclerView with a vertical LinearLayoutManager inside the pull frame and routes two
 * kinds of request to listeners. The PtrHandler starts a pull refresh, and each scroll checks
 * whether the last item is the footer, so that a load-more can start. currentFreshMode records
 * which kind is running, so callers know whether to replace or append data. The two never overlap:
 * a pull is refused while a load-more runs, and a load-more is skipped while the frame is
 * refreshing.
 */
package com.kk.user.widget.ptr;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.kk.user.widget.ptr.loadmore.LoadMoreContainer;
import com.kk.user.widget.ptr.loadmore.LoadMoreDefaultFooterView;

/**
 * 下拉刷新、上拉加载更多的列表: a RecyclerView under the Material pull-to-refresh header. Its
 * BaseRecyclerAdapter shows the list header (addHeaderView), the empty view (addEmptyView) and the
 * load-more footer. A pull runs onPullRefresh; reaching the footer runs onLoadMoreRefresh while the
 * last page said more may follow. onLoadComplete(hasMore) ends either.
 */
public class KKPullToRefreshView extends PtrClassicFrameLayout {

    /** setMode flags: pull to refresh, load more, or both (the default). */
    public static final int MODE_PULL_REFRESH = 1;
    public static final int MODE_LOAD_MORE = 2;

    private RecyclerView recyclerView;
    private LoadMoreContainer loadMoreContainer;
    private View headerView;
    private View emptyView;
    /**
     * Bit flags: 1 is pull, 2 is load more, 3 is both.
     */
    private int mode = MODE_PULL_REFRESH | MODE_LOAD_MORE;
    /**
     * Set by notifyPullRefresh and tryLoadMore before the listener runs, so a listener can read it
     * through getCurrentFreshMode.
     */
    private int currentFreshMode = MODE_PULL_REFRESH;
    private PullRefreshListener pullRefreshListener;
    private OnLoadMoreListener loadMoreListener;

    /**
     * Posted instead of called directly, so the listener runs after the current scroll callback
     * has finished.
     */
    private final Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMoreRefresh(KKPullToRefreshView.this);
            }
        }
    };

    public KKPullToRefreshView(Context context) {
        super(context);
        init(context);
    }

    public KKPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadMoreContainer = new LoadMoreContainer(new LoadMoreDefaultFooterView(context));
        // Load-more starts disabled; updateLoadMore enables it once the mode allows it and a
        // load-more listener is set.
        loadMoreContainer.setEnabled(false);
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the mode includes pulling, a listener is set, no
                // load-more is running and the content is scrolled to its top.
                return (mode & MODE_PULL_REFRESH) != 0 && pullRefreshListener != null
                        && !loadMoreContainer.isLoading()
                        && PtrContentChecker.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                notifyPullRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                tryLoadMore();
            }
        });
    }

    private void notifyPullRefresh() {
        currentFreshMode = MODE_PULL_REFRESH;
        if (pullRefreshListener != null) {
            pullRefreshListener.onPullRefresh(this);
        }
    }

    /** Starts a load-more when the footer is in view and nothing else is loading. */
    private void tryLoadMore() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Needs a BaseRecyclerAdapter for the footer check and a LinearLayoutManager for the last
        // visible position; with any other adapter or manager, load-more never starts.
        if (!(adapter instanceof BaseRecyclerAdapter) || !(manager instanceof LinearLayoutManager)
                || getStatus() == PTR_STATUS_LOADING) {
            return;
        }
        int last = adapter.getItemCount() - 1;
        // startLoading is asked last, so it is called only once the footer is really in view, and
        // a load-more begins only when it returns true.
        if (last >= 0 && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == last
                && ((BaseRecyclerAdapter) adapter).isFooter(last) && loadMoreContainer.startLoading()) {
            currentFreshMode = MODE_LOAD_MORE;
            post(loadMoreTask);
        }
    }

    private void updateLoadMore() {
        boolean enabled = (mode & MODE_LOAD_MORE) != 0 && loadMoreListener != null;
        // Acts only when the wanted state differs from whether a footer view is present, so
        // repeated calls with the same state do not rebind the list.
        if (enabled != (loadMoreContainer.getFootView() != null)) {
            loadMoreContainer.setEnabled(enabled);
            notifyAdapter();
        }
    }

    private void notifyAdapter() {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** MODE_PULL_REFRESH, MODE_LOAD_MORE or both (3). */
    public void setMode(int mode) {
        this.mode = mode;
        updateLoadMore();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        pullRefreshListener = listener;
        // One listener serves both roles, and load-more is re-evaluated because it now has a
        // listener.
        loadMoreListener = listener;
        updateLoadMore();
    }

    public void setPullRefreshListener(PullRefreshListener listener) {
        // Unlike setOnLoadMoreListener, this leaves the load-more state alone; the pull check
        // reads this field on every pull.
        pullRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        updateLoadMore();
    }

    /** Refreshes as if pulled: shows the header and calls onPullRefresh now. */
    public void setManualPullRefresh() {
        // In the idle state autoRefresh is used, so the header shows; in any other state the
        // listener is called directly.
        if (getStatus() == PTR_STATUS_INIT) {
            autoRefresh(true);
        } else {
            notifyPullRefresh();
        }
    }

    /** Ends the running pull refresh and load-more; hasMore: a next page may follow. */
    public void onLoadComplete(boolean hasMore) {
        // Ends both kinds at once, so callers need not know which one ran; hasMore is passed on to
        // the load-more container.
        refreshComplete();
        loadMoreContainer.loadComplete(hasMore);
    }

    public void onPullRefreshComplete() {
        refreshComplete();
    }

    public void onLoadMoreComplete(boolean hasMore) {
        // Ends only the load-more; a running pull refresh keeps its header.
        loadMoreContainer.loadComplete(hasMore);
    }

    /** True while the data asked for is a next page (to append), false for a refresh (to replace). */
    public boolean getCurrentFreshMode() {
        // True only when the last request started was a load-more.
        return currentFreshMode == MODE_LOAD_MORE;
    }

    /** MODE_PULL_REFRESH before a request that replaces the list, MODE_LOAD_MORE before one that appends. */
    public void setCurrentFreshMode(int freshMode) {
        currentFreshMode = freshMode;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    @SuppressWarnings("deprecation")
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Replaces only a listener set this way; the listener added in init stays, so the
        // load-more checks still run.
        recyclerView.setOnScrollListener(listener);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LoadMoreContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    /** The list's first row (not the refresh header), or null. */
    public View getHeaderView() {
        return headerView;
    }

    public void addHeaderView(View view) {
        // A view without layout params gets full width and wrapped height as a list row; params it
        // already has are kept.
        headerView = asRow(view);
        notifyAdapter();
    }

    /** Shown instead of the rows while the adapter's data is empty. */
    public View getEmptyView() {
        return emptyView;
    }

    public void addEmptyView(View view) {
        emptyView = asRow(view);
        notifyAdapter();
    }

    private static View asRow(View view) {
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    public interface PullRefreshListener {
        void onPullRefresh(KKPullToRefreshView view);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRefresh(KKPullToRefreshView view);
    }

    /** Both: onPullRefresh on a pull, onLoadMoreRefresh at the list's end. */
    public interface OnRefreshListener extends PullRefreshListener, OnLoadMoreListener {
    }
}
