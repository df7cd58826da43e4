/*
 * Runs the record-state and known-device DAOs of StoreDao against a database created by
 * DatabaseHelper under Robolectric. Each test inserts an entity, changes some fields through an
 * update call and reads the row back to see which values were stored.
 */
package app.store.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import app.ecg.core.store.db.DatabaseHelper;
import app.ecg.data.upload.KnownDeviceEntity;
import app.ecg.data.upload.RecordStoreStateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreStateDaoTest {

    @Test
    public void recordStateIsSavedAndReadBackWithItsAnalysisIndexes() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        StoreDao store = new StoreDao(db);

        RecordStoreStateEntity state = new RecordStoreStateEntity();
        state.recordId = "user-1_1700000000000";
        state.startTime = 1700000000000L;
        state.deviceAddress = "AA:BB:CC:DD:EE:FF";
        state.userId = "user-1";
        state.userAge = 40;
        // The test expects insert to return a positive row id and to leave that id in state.id,
        // which is compared with the loaded row's id below.
        assertTrue(store.recordStoreStateDao.insert(state) > 0);

        state.ecgIndex = 2560;
        state.annIndex = 12;
        // Only the two analysis indexes are changed before this update, and the read-back shows
        // they were written.
        assertTrue(store.recordStoreStateDao.updateAnalysisIndexes(state));

        RecordStoreStateEntity loaded = (RecordStoreStateEntity) store.recordStoreStateDao
                .queryOne("record_id=?", new String[]{"user-1_1700000000000"});
        assertEquals(state.id, loaded.id);
        assertEquals(2560, loaded.ecgIndex);
        assertEquals(12, loaded.annIndex);
        assertEquals(40, loaded.userAge);
        // active is never set here, so the stored row is expected to default to active.
        assertTrue(loaded.active);
        // A query that matches no row returns null rather than throwing.
        assertNull(store.recordStoreStateDao.queryOne("record_id=?", new String[]{"other"}));
    }

    @Test
    public void knownDeviceIsFoundByAddressAndKeepsItsRecordWhenUpdatedWithout() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        KnownDeviceDao dao = new StoreDao(db).knownDeviceDao;
        KnownDeviceEntity device = new KnownDeviceEntity();
        device.deviceId = "d1";
        device.address = "11:22:33:44:55:66";
        device.serialNo = "SN0001";
        device.recordId = "user-1_1700000000000";
        dao.insert(device);

        // The update carries a null record id; the read-back at the end expects the stored record
        // id to survive while the battery level changes.
        device.recordId = null;
        device.batteryLevel = 80;
        assertTrue(dao.update(device));

        KnownDeviceEntity loaded = dao.findByAddress("11:22:33:44:55:66");
        assertEquals("SN0001", loaded.serialNo);
        assertEquals(80, loaded.batteryLevel);
        assertEquals("user-1_1700000000000", loaded.recordId);
    }
}
