package com.zaltedex.hindigrammar.dbhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.zaltedex.hindigrammar.alerts.SqliteHelperClass;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ExternalDbOpenHelperTest {
    @Test
    public void copiesTheAssetAndOpensIt() {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getApplicationInfo().dataDir + "/databases/" + SqliteHelperClass.DATABASE_NAME);
        ExternalDbOpenHelper helper = new ExternalDbOpenHelper(context, SqliteHelperClass.DATABASE_NAME, "");
        assertTrue(file.exists());
        SQLiteDatabase db = helper.openDataBase();
        Cursor c = db.rawQuery("select MAX(_id), COUNT(*) from questions", null);
        c.moveToFirst();
        assertEquals(c.getInt(1), c.getInt(0));
        assertTrue(c.getInt(0) > 1);
        c.close();
        helper.close();
    }
}
