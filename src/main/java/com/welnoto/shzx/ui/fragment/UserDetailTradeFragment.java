/*
 * Shows one trade environment's content rows in a vertical list and, on the user's own page, an
 * edit button. Everything is read from the arguments in onViewCreated, so the caller must attach
 * them with setArguments after newInstance. The content list goes once to UserDetailTradeAdapter2.
 * The edit button passes the same environment object, together with its id, to
 * MyUserDetailTradeActivity.
 */
package com.welnoto.shzx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.ui.MyUserDetailTradeActivity;
import com.welnoto.shzx.ui.adapter.UserDetailTradeAdapter2;

/**
 * One trade environment (tab) of a user page: its name/content rows. Arguments: "info" (the
 * Environment) and "type" (2 = the user's own page, which can open the entry for editing; 1 =
 * someone else's page, read only).
 */
public class UserDetailTradeFragment extends Fragment {

    private UserDetailModel2.Environment environment;
    /**
     * Stays 0 when there are no arguments or no "type" key, which hides the edit button just as 1
     * does.
     */
    private int type;

    /**
     * Creates the fragment without arguments; without a later setArguments the list stays empty
     * and the edit button stays hidden.
     */
    public static UserDetailTradeFragment newInstance() {
        return new UserDetailTradeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_detail_trade, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            environment = (UserDetailModel2.Environment) arguments.getSerializable("info");
            type = arguments.getInt("type");
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_trade);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turned off so the list does not take part in nested scrolling with an enclosing scroll
        // container.
        recyclerView.setNestedScrollingEnabled(false);
        UserDetailTradeAdapter2 adapter = new UserDetailTradeAdapter2(getActivity());
        recyclerView.setAdapter(adapter);
        // With no environment or no content the adapter is left empty.
        if (environment != null && environment.getContent() != null) {
            adapter.update(environment.getContent());
        }

        TextView tv_trade_edit = view.findViewById(R.id.tv_trade_edit);
        if (type == 2 && environment != null) {
            tv_trade_edit.setVisibility(View.VISIBLE);
            tv_trade_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MyUserDetailTradeActivity.class);
                    // The environment itself goes along as the "data" extra next to its id, and
                    // "type" is 1 here, unlike this fragment's own 2 for an own page.
                    intent.putExtra("type", 1);
                    intent.putExtra("id", environment.getId());
                    intent.putExtra("data", environment);
                    startActivity(intent);
                }
            });
        } else {
            // GONE rather than INVISIBLE, so on someone else's page the button takes no space in
            // the layout.
            tv_trade_edit.setVisibility(View.GONE);
        }
    }
}
