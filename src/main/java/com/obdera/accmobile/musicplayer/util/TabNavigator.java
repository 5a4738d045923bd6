package com.obdera.accmobile.musicplayer.util;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.musicplayer.activity.MusicPlayerMsbActivity;
import com.obdera.accmobile.school.entity.gson.MakeUpWare;

import java.io.Serializable;
import java.util.List;

/**
 * Opens the audio players from list screens.
 */
public class TabNavigator {

    /**
     * Opens the make-up ware player on the given list, starting at index position.
     */
    public static void open(Context context, List<MakeUpWare.WareListEntity> wares, int position) {
        Intent intent = new Intent(context, MusicPlayerMsbActivity.class);
        intent.putExtra("wareListEntityList", (Serializable) wares);
        intent.putExtra("videoIndex", position);
        context.startActivity(intent);
    }
}
