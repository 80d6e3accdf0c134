/*
 * RecyclerView adapter over a list of case records. Position 0 is always the head type, and it is
 * the only row that inflates the case layout and shows data: type, nature, participants and a
 * formatted happened time. Later rows are typed by checking the entry against the BodyType and
 * FootType interfaces. They get either a plain empty View or a TextView with fixed text. Every
 * bound row forwards clicks to the registered listener. updateData prunes HeadType entries after
 * the first and FootType entries before the last, then refreshes the whole list.
 */
package com.xq.policesecurityexperts.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.HistoryCaseBean;
import com.xq.policesecurityexperts.interfaces.BodyType;
import com.xq.policesecurityexperts.interfaces.FootType;
import com.xq.policesecurityexperts.interfaces.HeadType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CaseEventAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<HistoryCaseBean.PageEntitiesBean> mList;
    private static final int HEADTYPE = 101;
    private static final int BODYTYPE = 102;
    private static final int FOOTTYPE = 103;
    private OnSyItemClickListener mOnSyItemClickListener;

    //构造
    public CaseEventAdapter(List<HistoryCaseBean.PageEntitiesBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Logs every view type created, at error level.
        Log.e("@@@@@@@@@", viewType + "");
        switch (viewType) {
            case HEADTYPE:
                view = mInflater.inflate(R.layout.fragment_case_event, parent, false);
                break;
            case FOOTTYPE:
                TextView foot = new TextView(parent.getContext());
                view = foot;
                foot.setText("我是脚");
                break;
            default:
                view = new View(parent.getContext());
                break;
        }
        return new NewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Read before the type switch, although only the head branch uses it.
        HistoryCaseBean.PageEntitiesBean info = mList.get(position);

        // The listener is called without a null check, so setOnSyItemClickListener must be called
        // before any row can be clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnSyItemClickListener.itemClick(position);
            }
        });

        switch (getItemViewType(position)) {
            case HEADTYPE:
                TextView tv_case_type = holder.itemView.findViewById(R.id.tv_case_type);
                TextView tv_related_personnel = holder.itemView.findViewById(R.id.tv_related_personnel);
                TextView tv_case_nature = holder.itemView.findViewById(R.id.tv_case_nature);
                TextView tv_case_time = holder.itemView.findViewById(R.id.tv_case_time);

                // Appending "" turns the value into text whatever its type.
                tv_case_nature.setText(info.getClassify()+"");
                tv_case_type.setText(info.getType());
                tv_related_personnel.setText(info.getParticipants());
                long happenedTime = info.getHappenedTime();
                Date date = new Date(happenedTime);
                // happenedTime is epoch milliseconds. It is formatted in the device's default time
                // zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateStr = format.format(date);
                tv_case_time.setText(dateStr);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The first position is the head regardless of what object it holds.
        if (position == 0) {
            return HEADTYPE;
        } else if (mList.get(position) instanceof BodyType) {
            return BODYTYPE;
        } else if (mList.get(position) instanceof FootType) {
            return FOOTTYPE;
        } else {
            // Entries that implement neither interface fall back to the body type.
            return BODYTYPE;
        }
    }

    class NewViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvCaseType;
        public TextView mTvRelatedPersonnel;
        public TextView mTvCaseNature;
        public TextView mTvCaseTime;

        public NewViewHolder(View view) {
            super(view);
        }
    }


    public void updateData() {
        // Starts at 1 so the first entry is never removed. The i-- revisits the index that the
        // next entry shifted into.
        for (int i = 1; i < mList.size(); i++) {
            if (mList.get(i) instanceof HeadType) {
                mList.remove(i);
                i--;
            }
        }
        // Stops before the last index so a trailing footer survives. Example: [H, B, F, B, F]
        // becomes [H, B, B, F].
        for (int i = 0; i < mList.size() - 1; i++) {
            if (mList.get(i) instanceof FootType) {
                mList.remove(i);
                i--;
            }
        }
        notifyDataSetChanged();
    }

    public interface OnSyItemClickListener {
        void itemClick(int position);
    }

    public void setOnSyItemClickListener(OnSyItemClickListener l) {
        this.mOnSyItemClickListener = l;
    }
}
