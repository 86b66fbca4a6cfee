/*
 * Binds renewal payment options into rows showing the name, description, current price and a
 * struck-through original price, plus an extra month label for upgrade products. The strike line's
 * width is measured from the original-price text with a Paint at the view's text size and
 * horizontal scale, so it spans the text it covers. Row dividers are hidden on the last row only.
 */
package com.belrafen.cinema.pad.activity.persioncenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.persioncenter.entity.RenewPayKindInfo;

import java.util.ArrayList;
import java.util.List;

public class RenewPayKindAdapter
        extends RecyclerView.Adapter<RenewPayKindAdapter.RenewPayKindViewHolder> {

    private Context context;

    /**
     * Replaced by the list passed to the constructor; that list is held, not copied, so later
     * changes to it show after a notify call.
     */
    private List<RenewPayKindInfo> infos = new ArrayList<>();

    public RenewPayKindAdapter(Context context,List<RenewPayKindInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    //获取TextView原价文本的宽度
    public float getCharacterWidth(TextView textView) {
        // A null view yields 0, which onBindViewHolder treats as the cue to use the fallback
        // width.
        if (textView == null) {
            return 0.0f;
        }
        float characterWidth = getCharacterWidth(textView.getText().toString(),textView.getTextSize());
        // Text size alone sets the measured width, and the view's scaleX then stretches it; 50 px
        // of text at scaleX 1.5 gives 75.
        return characterWidth * textView.getScaleX();
    }

    //获取字符串长对应的宽度
    public float getCharacterWidth(String val, float fontSize) {
        // Null or empty text measures as 0 without creating a Paint.
        if (val == null || "".equals(val)) {
            return 0.0f;
        }
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        return paint.measureText(val);
    }

    @Override
    public void onBindViewHolder(RenewPayKindViewHolder holder, int position) {
        RenewPayKindInfo renewPayKindInfo = infos.get(position);

        //默认真实月是INVISIBLE,如果是会员升级的则是VISIBLE
        holder.trueMonthText.setVisibility(View.INVISIBLE);
        // Reset on every bind because holders are recycled; without it, an upgrade row's label
        // would carry over to a plain row.
        holder.trueMonthText.setText("");

        if (renewPayKindInfo != null) {
            holder.payText.setText(renewPayKindInfo.name);//支付类别文案

            holder.payTipText.setText(renewPayKindInfo.product_desc_str);//支付类别描述

            holder.truePriceText.setText(renewPayKindInfo.price);//真实价格
            //原价
            String originalPriceStr = context.getResources().getString(R.string.renew_pay_money_symbol) + renewPayKindInfo.original_price;
            holder.priceText.setText(originalPriceStr);

            //如果产品代码包含upgrade则设置为可见
            if (renewPayKindInfo.product_code.contains("upgrade")) {
                holder.trueMonthText.setVisibility(View.VISIBLE);
                holder.trueMonthText.setText(context.getResources().getString(R.string.month_pay_true_month));
            }

            // Measured width of the full original-price string, including the currency symbol; the
            // int cast below drops the fraction, so 73.6 becomes 73.
            float priceWidth = getCharacterWidth(holder.priceText);
            // A zero width, which empty text produces, falls back to base_dimen_70; the height is
            // always base_dimen_2, and the line is centred in its parent.
            RelativeLayout.LayoutParams monthParams = new RelativeLayout.LayoutParams(priceWidth > 0 ? (int) priceWidth : (int) context.getResources().getDimension(R.dimen.base_dimen_70),
                    (int) context.getResources().getDimension(R.dimen.base_dimen_2));
            monthParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.monthView.setLayoutParams(monthParams);
        }

        //最后一个不显示下面的线
        if (position == (infos.size() - 1)) {
            holder.kindView.setVisibility(View.GONE);
        } else {
            holder.kindView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RenewPayKindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RenewPayKindViewHolder(LayoutInflater.from(context).inflate(R.layout.item_renew_pay_kind, null));
    }

    /**
     * Caches the row's views once per inflation for reuse across binds.
     */
    class RenewPayKindViewHolder extends RecyclerView.ViewHolder {

        //描述
        private TextView payText;

        private TextView payTipText;

        private TextView truePriceText;

        private TextView priceText;

        //真实月
        private TextView trueMonthText;

        /**
         * Divider below the row, hidden on the last position.
         */
        private View kindView;

        //删除线
        private View monthView;

        public RenewPayKindViewHolder(View itemView) {
            super(itemView);
            payText = itemView.findViewById(R.id.text_month_pay);
            payTipText = itemView.findViewById(R.id.text_month_pay_tip);

            truePriceText = itemView.findViewById(R.id.renew_month_true_price);
            priceText = itemView.findViewById(R.id.renew_month_price);
            trueMonthText = itemView.findViewById(R.id.renew_month_true_month);

            kindView = itemView.findViewById(R.id.view_renew_kind);
            monthView = itemView.findViewById(R.id.renew_month_view);
        }
    }
}
