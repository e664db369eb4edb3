/*
 * Renders one store's part of the first checkout step: the store name, the goods subtotal, goods
 * rows, a mansong rule row, a freight line and a voucher picker. Every constructor inflates the
 * layout and binds the views through init. bind(storeId, storeCart) then fills the views, stores
 * the id and cart for later clicks, and builds a fresh GoodsAdapter. bind(String) only rewrites
 * the freight line afterwards. User actions leave through OnStoreCartInteractionListener, which
 * may be null and is checked at each call.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.Gift;
import com.garteria.ddstore.data.MansongRule;
import com.garteria.ddstore.data.Voucher;
import com.garteria.ddstore.data.datas.DatasBuyStep1;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuySetp1StoreCartItem extends LinearLayout {
    private final static String TAG = BuySetp1StoreCartItem.class.getCanonicalName();

    @Bind(R.id.store_name)
    TextView mStoreNameTV;
    @Bind(R.id.goods_list)
    ListView mGoodsListView;
    @Bind(R.id.store_goods_total)
    TextView mStoreGoodsTotalTV;
    @Bind(R.id.store_mansong_rule_list)
    BuyStep1StoreCartMansongItem mMansongRuleListItem;
    @Bind(R.id.store_voucher_list)
    View mStoreVoucherListLayout;
    /**
     * This is not a ButterKnife field: init creates it from mStoreVoucherListLayout, so it exists
     * only after binding.
     */
    StoreVoucherListViewHolder mStoreVoucherListViewHolder;
    @Bind(R.id.goods_freight)
    TextView mGoodsFreightTV;

    /**
     * Set by bind(storeId, storeCart) and read later by the goods row clicks, the voucher dialog
     * and bind(String) with null.
     */
    private String mStoreId;
    private DatasBuyStep1.StoreCart mStoreCart;

    private OnStoreCartInteractionListener mOnStoreCartInteractionListener;

    private GoodsAdapter mGoodsAdapter;

    /**
     * Callbacks raised by this section and its rows; onStoreCartVoucherSelect receives a null key
     * and voucher when no voucher is chosen.
     */
    public interface OnStoreCartInteractionListener {
        void onStoreCartGoodsClick(String storeId, DatasBuyStep1.StoreCart storeCart, DatasBuyStep1.GoodsItem goodsItem);

        void onStoreCartGoodsGiftClick(DatasBuyStep1.GoodsItem goodsItem, Gift gift);

        void onStoreCartGoodsId(String goodsId);

        void onStoreCartVoucherSelect(String storeId, DatasBuyStep1.StoreCart storeCart, String tId, Voucher voucher);
    }

    public BuySetp1StoreCartItem(Context context) {
        super(context);
        init(context);
    }

    public BuySetp1StoreCartItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuySetp1StoreCartItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BuySetp1StoreCartItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * ButterKnife.bind must follow inflate so the bound ids exist, and the voucher holder must
     * come after binding because it wraps the bound voucher layout.
     */
    private void init(Context context) {
        inflate(context, R.layout.activity_buy_step1_item_store_cart, this);
        ButterKnife.bind(this);
        mStoreVoucherListViewHolder = new StoreVoucherListViewHolder(mStoreVoucherListLayout);
    }

    /**
     * Call this before bind(String) with null, which reuses the cart stored here. The current
     * listener is handed to the new adapter at this point, so set the listener first.
     */
    public void bind(final String storeId, final DatasBuyStep1.StoreCart storeCart) {
        mStoreId = storeId;
        mStoreCart = storeCart;
        mStoreNameTV.setText(storeCart.storeName);
        mStoreGoodsTotalTV.setText(getResources().getString(R.string.goods_price, storeCart.storeGoodsTotal));

        mGoodsAdapter = new GoodsAdapter(storeId, storeCart);
        mGoodsAdapter.setOnStoreCartInteractionListener(mOnStoreCartInteractionListener);
        mGoodsListView.setAdapter(mGoodsAdapter);

        final MansongRule mansongRule = storeCart.storeMansongRuleList;
        mMansongRuleListItem.setVisibility(mansongRule == null ? View.GONE : View.VISIBLE);
        mMansongRuleListItem.bind(storeId, storeCart);
        mMansongRuleListItem.mGiftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnStoreCartInteractionListener != null) {
                    mOnStoreCartInteractionListener.onStoreCartGoodsId(mansongRule.goodsId);
                }
            }
        });

        bindmGoodsFreight(storeCart);

        mStoreVoucherListViewHolder.bind(storeCart.storeVoucherList);
    }

    /**
     * Replaces the freight line with a given amount formatted to two decimals, so "12.5" shows as
     * ¥12.50. The string must parse as a double or NumberFormatException is thrown. A null
     * argument recomputes the amount from the stored cart instead.
     */
    public void bind(String storeFreight) {
        if (storeFreight == null) {
            bindmGoodsFreight(mStoreCart);
        } else {
            mGoodsFreightTV.setText("邮费:" + new DecimalFormat("¥0.00").format(Double.parseDouble(storeFreight)));
        }
    }

    /**
     * Sums goodsFreight only when isFreight1 is true, skipping items whose premiums flag is TRUE;
     * otherwise 0.00 is shown. BigDecimal keeps the sum exact, so 0.10 plus 0.20 gives 0.30. Null
     * or empty strings add nothing, and a non-numeric one throws NumberFormatException.
     */
    private void bindmGoodsFreight(DatasBuyStep1.StoreCart storeCart) {
        BigDecimal goodsFreight = new BigDecimal("0.00");

        if (storeCart.isFreight1()) {
            for (DatasBuyStep1.GoodsItem goodsItem : storeCart.goodsList) {
                if (Boolean.TRUE.equals(goodsItem.premiums)) {
                    continue;
                }
                if (!TextUtils.isEmpty(goodsItem.goodsFreight)) {
                    goodsFreight = goodsFreight.add(new BigDecimal(goodsItem.goodsFreight));
                }
            }
        }

        mGoodsFreightTV.setText("邮费:  " + getResources().getString(R.string.goods_price, goodsFreight));
    }

    /**
     * Only updates this view's field. The mansong row and the voucher dialog read this field at
     * click time, but an adapter built by an earlier bind keeps the listener it was given.
     */
    public void setOnStoreCartInteractionListener(OnStoreCartInteractionListener onStoreCartInteractionListener) {
        mOnStoreCartInteractionListener = onStoreCartInteractionListener;
    }

    /**
     * Row positions count only items whose premiums flag is not TRUE, so getCount and getItem must
     * skip exactly the same items or the rows shift. For goods [A, premium P, B] there are two
     * rows, A and B.
     */
    class GoodsAdapter extends BaseAdapter {
        private String storeId;
        private DatasBuyStep1.StoreCart storeCart;
        private List<DatasBuyStep1.GoodsItem> goodsList;

        /**
         * Shadows the outer listener of the same name; getView and the row click handlers read
         * this copy.
         */
        private OnStoreCartInteractionListener mOnStoreCartInteractionListener;

        public void setOnStoreCartInteractionListener(OnStoreCartInteractionListener onStoreCartInteractionListener) {
            mOnStoreCartInteractionListener = onStoreCartInteractionListener;
            // Rows receive the listener only when getView creates them, so the list is refreshed
            // to rebuild them with the new one.
            notifyDataSetChanged();
        }

        public GoodsAdapter(String storeId, DatasBuyStep1.StoreCart storeCart) {
            this.storeId = storeId;
            this.storeCart = storeCart;
            goodsList = storeCart.goodsList;
        }

        @Override
        public int getCount() {
            int count = 0;
            // A null goodsList gives zero rows, which also keeps getItem from iterating a null
            // list.
            if (goodsList != null) {
                for (DatasBuyStep1.GoodsItem goodsItem : goodsList) {
                    if (Boolean.TRUE.equals(goodsItem.premiums)) {
                        continue;
                    }
                    count++;
                }
            }
            return count;
        }

        /**
         * The position-th item whose premiums is not TRUE, matching getCount.
         */
        @Override
        public DatasBuyStep1.GoodsItem getItem(int position) {
            for (DatasBuyStep1.GoodsItem goodsItem : goodsList) {
                // Because of the short-circuit, only non-premium items decrement position. Tracing
                // [A, P, B] with position 1: A sees 1 and leaves 0, P is skipped untouched, and B
                // sees 0 and is returned.
                if (!Boolean.TRUE.equals(goodsItem.premiums) && position-- == 0) {
                    return goodsItem;
                }
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored and a new row is created on every call, so a row never
            // carries state from another item.
            final DatasBuyStep1.GoodsItem goodsItem = getItem(position);

            View view = null;

            // An item uses the BL row when blId is anything but "0" (null included) and
            // blGoodsList has entries. blId "0" with three BL goods still gets the plain row.
            boolean isBLGoods = !"0".equals(goodsItem.blId) && goodsItem.blGoodsList != null && goodsItem.blGoodsList.size() != 0;
            if (!isBLGoods) {
                BuyStep1StoreCartGoodsItem v = new BuyStep1StoreCartGoodsItem(parent.getContext());
                view = v;
                v.bind(goodsItem, position == 0);
                v.setOnStoreCartInteractionListener(mOnStoreCartInteractionListener);
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnStoreCartInteractionListener != null) {
                            // Reports the outer view's stored store id and cart, not the adapter's
                            // own copies.
                            mOnStoreCartInteractionListener.onStoreCartGoodsClick(mStoreId, mStoreCart, goodsItem);
                        }
                    }
                });
            } else if (isBLGoods) {
                BuyStep1StoreCartGoodsItemBL v = new BuyStep1StoreCartGoodsItemBL(parent.getContext());
                view = v;
                v.bind(goodsItem, position == 0);
                v.setOnStoreCartInteractionListener(mOnStoreCartInteractionListener);
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnStoreCartInteractionListener != null) {
                            mOnStoreCartInteractionListener.onStoreCartGoodsClick(mStoreId, mStoreCart, goodsItem);
                        }
                    }
                });
            }

            return view;
        }
    }

    /**
     * Shows the voucher row only when the store has vouchers, and opens a single-choice dialog
     * whose item 0 means no voucher; the choice is committed on OK.
     */
    class StoreVoucherListViewHolder {
        private final View view;
        private final Context context;
        private final TextView textView;

        public StoreVoucherListViewHolder(View view) {
            this.view = view;
            context = view.getContext();
            textView = view.findViewById(R.id.tv_store_voucher_list);
        }

        public void bind(final Map<String, Voucher> storeVoucherList) {
            // An index into another store's vouchers does not carry over to these
            if (storeVoucherList != mStoreVoucherList) {
                mStoreVoucherList = storeVoucherList;
                mChoiceItemPosition = 0;
            }
            // A null or empty map hides the row, so showDialog, which reads the map's size, is
            // reachable only when there is at least one voucher.
            view.setVisibility(storeVoucherList != null && storeVoucherList.size() != 0 ? View.VISIBLE : View.GONE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(storeVoucherList);
                }
            });
        }

        /**
         * Index in the dialog. 0 means no voucher; n means entry n-1 in the map's iteration order.
         * It persists between dialogs of the same voucher map, so reopening preselects it.
         */
        private int mChoiceItemPosition = 0;
        /**
         * The map that the saved index belongs to. bind compares it by reference, so an equal but
         * separate map instance still resets the index.
         */
        private Map<String, Voucher> mStoreVoucherList;

        /**
         * Labels are built by index in the map's iteration order, and the OK handler reads the
         * entry back by the same index, so the map must not change while the dialog is open.
         */
        private void showDialog(final Map<String, Voucher> storeVoucherList) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("选择代金券");
            // Only OK reports a choice. Cancel leaves the label and listener untouched, but a
            // tapped item has already updated mChoiceItemPosition and is preselected next time.
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (mChoiceItemPosition == 0) {
                        textView.setText("选择代金券");
                        if (mOnStoreCartInteractionListener != null) {
                            mOnStoreCartInteractionListener.onStoreCartVoucherSelect(mStoreId, mStoreCart, null, null);
                        }
                    } else {
                        // Item 0 is "no voucher", so voucher entries start at index 1
                        Map.Entry<String, Voucher> e = new ArrayList<>(storeVoucherList.entrySet()).get(mChoiceItemPosition - 1);
                        // With two vouchers, tapping item 2 reads entry index 1, and that entry's
                        // key and voucher go to the listener.
                        String key = e.getKey();
                        Voucher voucher = e.getValue();

                        textView.setText(voucher.desc);
                        if (mOnStoreCartInteractionListener != null) {
                            mOnStoreCartInteractionListener.onStoreCartVoucherSelect(mStoreId, mStoreCart, key, voucher);
                        }
                    }
                }
            });
            builder.setNegativeButton(android.R.string.cancel, null);
            // One slot more than the map: two vouchers give three items, the no-voucher label
            // followed by both descriptions.
            CharSequence[] items = new CharSequence[storeVoucherList.size() + 1];
            items[0] = "不使用代金券";
            for (int i = 0; i < storeVoucherList.size(); i++) {
                Map.Entry<String, Voucher> e = new ArrayList<>(storeVoucherList.entrySet()).get(i);
                Voucher voucher = e.getValue();
                items[i + 1] = voucher.desc;
            }
            builder.setSingleChoiceItems(items, mChoiceItemPosition, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mChoiceItemPosition = which;
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
