package com.lanreto.gb.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreto.gb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.TestServer;
import replacement.Waits;

@RunWith(RobolectricTestRunner.class)
public class ComplainTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void myComplaintsOpenTheirDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserComplainActivity.class).putExtra("phone", "13800000001");
        UserComplainActivity mine = Robolectric.buildActivity(UserComplainActivity.class, intent).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        Waits.until(() -> list.getChildCount() > 1);
        assertEquals("变速箱顿挫", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        list.getChildAt(0).performClick();
        ComplainDetailActivity detail = Robolectric.buildActivity(ComplainDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView thread = detail.findViewById(R.id.recyclerView);
        Waits.until(() -> thread.getChildCount() == 2);
        assertEquals("变速箱顿挫（续）", ((TextView) thread.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
    }
}
