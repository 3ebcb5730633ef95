/*
 * Base adapter with an optional header object at position 0, then a list of items, then an
 * optional footer object at the last position. Creation, binding and attach callbacks are routed
 * to per-section hooks. The position tests isHeaderPosition and isFooterPosition drive
 * getItemViewType, binding and attach, while creation dispatches on the resulting type constants.
 * Subclasses supply createItem and bindItem, and override the header or footer hooks when they set
 * those objects. Only showFooter and hideFooter notify the list; changing the header, footer or
 * items does not.
 */
package com.lanreto.gb.mvp.view.adapter.wrap;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class HeaderFooterAdapter<VH extends RecyclerView.ViewHolder, H, T, F> extends RecyclerView.Adapter<VH> {
    /**
     * Negative, so these never collide with the large positive types used by the wrapping
     * adapters.
     */
    protected static final int TYPE_HEADER = -2;
    protected static final int TYPE_ITEM = -1;
    protected static final int TYPE_FOOTER = -3;
    private H header; //顶部数据
    /**
     * An immutable shared empty list until setItems runs, so a new adapter shows no items instead
     * of failing on null.
     */
    private List<T> items = (List<T>) Collections.EMPTY_LIST;//真实的数据,默认为空列表
    private F footer; //底部数据
    private boolean footerVisible = true; //是否显示底部视图

    /**
     * 是否有数据
     */
    private boolean hasItems() {
        return items.size() > 0;
    }

    /**
     * 检查是否异常,数据不能为空
     */
    private void checkItemsNotNull(List<T> items) {
        if (items == null)
            throw new IllegalArgumentException("You can't use a null List<Item> instance.");
    }

    /**
     * 按位置分发给顶部、底部或中间的回调
     */
    @Override
    public final void onViewAttachedToWindow(VH holder) {
        // Dispatches by the position from holder.getAdapterPosition(), using the same header and footer tests as
        // binding.
        int position = holder.getAdapterPosition();
        // getAdapterPosition can be -1 while updates are pending. A -1 matches neither test and
        // falls through to onItemAttached.
        if (isHeaderPosition(position)) {
            onHeaderAttached(holder);
        } else if (isFooterPosition(position)) {
            onFooterAttached(holder);
        } else {
            onItemAttached(holder);
        }
    }

    protected void onHeaderAttached(VH holder) {

    }

    protected void onItemAttached(VH holder) {

    }

    protected void onFooterAttached(VH holder) {

    }

    /**
     * 获取底部
     */
    public F getFooter() {
        return footer;
    }

    /**
     * 获取顶部
     */
    public H getHeader() {
        return header;
    }

    /**
     * 获取指定位置对应的数据
     *
     * @param position 列表中的位置(含顶部)
     */
    public T getItem(int position) {
        int i;
        // Shifts past the header only when both a header and items exist. With a header and three
        // items, getItem(1) reads items[0] and getItem(3) reads items[2]. A non-item position
        // throws IndexOutOfBoundsException from List.get.
        if (hasHeader() && hasItems()) {
            i = position - 1;
        } else {
            i = position;
        }
        return items.get(i);
    }

    /**
     * 判断是否需要显示底部视图
     */
    protected boolean isFooterShown() {
        // Needs a footer object that is not hidden. hideFooter keeps the object, so showFooter can
        // bring it back.
        return getFooter() != null && footerVisible;
    }

    /**
     * 是否有顶部
     */
    protected boolean hasHeader() {
        return getHeader() != null;
    }

    /**
     * 隐藏底部View
     */
    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }

    /**
     * 是否处于此下标是底部的索引
     * {@link #getItemViewType(int)}
     */
    public boolean isFooterPosition(int position) {
        int realCount = getItemCount();
        // The footer is the last row of the full count. With a header, three items and a footer,
        // the count is 5 and position 4 is the footer.
        return isFooterShown() && position == realCount - 1;
    }

    /**
     * 是否处于此下标是顶部的索引
     * {@link #getItemViewType(int)}
     */
    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    /**
     * 设置底部
     */
    public void setFooter(F footer) {
        // Does not notify the list; call notifyDataSetChanged after changing the footer.
        this.footer = footer;
    }

    public void setHeader(H header) {
        // A non-null header adds a row at position 0 and moves every item down by one. Callers
        // must notify the list.
        this.header = header;
    }


    public void setItems(List<T> items) {
        //检查item数据是否可用
        checkItemsNotNull(items);
        // Keeps the caller's list by reference. Later edits to it show up in counts and binding
        // once the list is notified.
        this.items = items;
    }

    /**
     * 显示底部View
     */
    public void showFooter() {
        footerVisible = true;
        notifyDataSetChanged();
    }

    /**
     * 获取总体数量
     */
    @Override
    public int getItemCount() {
        int realCount = items.size();
        if (hasHeader()) {
            realCount += 1;
        }
        // The header and the footer each add one row. With no header, no items and a visible
        // footer, the count is 1, so the footer still shows.
        return isFooterShown() ? realCount + 1 : realCount;
    }


    /**
     * 获取对应位置的类型
     */
    @Override
    public int getItemViewType(int position) {
        // The header is tested first. With a header, a visible footer and no items, position 0 is
        // the header and position 1 the footer.
        return isHeaderPosition(position) ? TYPE_HEADER : isFooterPosition(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * 数据绑定
     */
    @Override
    public final void onBindViewHolder(VH holder, int position) {
        if (isHeaderPosition(position)) {
            bindHeader(holder, position);
        } else if (isFooterPosition(position)) {
            bindFooter(holder, position);
        } else {
            bindItem(holder, position);
        }
    }

    /**
     * 获取对应类型绑定数据holder
     */
    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the header and footer constants goes to createItem, including types
        // from an overridden getItemViewType.
        if (isHeaderType(viewType)) {
            return createHeader(parent, viewType);
        } else if (isFooterType(viewType)) {
            return createFooter(parent, viewType);
        } else {
            return createItem(parent, viewType);
        }
    }


    /**
     * 是否是底部类型
     */
    protected boolean isFooterType(int itemType) {
        return itemType == TYPE_FOOTER;
    }

    /**
     * 是否是顶部类型
     */
    protected boolean isHeaderType(int itemType) {
        return itemType == TYPE_HEADER;
    }

    /**
     * 绑定底部数据
     */
    protected void bindFooter(VH holder, int position) {

    }

    /**
     * 绑定顶部数据
     */
    protected void bindHeader(VH holder, int position) {

    }

    /**
     * 绑定中间数据
     */
    protected abstract void bindItem(VH holder, int position);

    /**
     * 底部holder
     */
    protected VH createFooter(ViewGroup parent, int viewType) {
        // Returns null unless overridden. A subclass that sets a footer must override this,
        // because RecyclerView needs a real holder.
        return null;
    }

    /**
     * 顶部holder
     */
    protected VH createHeader(ViewGroup parent, int viewType) {
        // The same rule as createFooter applies to subclasses that set a header.
        return null;
    }

    /**
     * 中间holder
     */
    protected abstract VH createItem(ViewGroup parent, int viewType);
}
