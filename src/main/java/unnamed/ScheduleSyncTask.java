/*
 * Runs as a TransactionRunner callback that replaces the stored ad schedule data. It deletes all
 * rows of the five schedule tables and saves the host's entries together with their play-json,
 * play-time, program and material children. It then broadcasts a "write db finish" log, reads
 * every schedule back with programs and materials attached by query, and broadcasts a second log
 * with one block per schedule.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScheduleSyncTask implements TransactionRunner.TransactionCallback {

    public final BroadcastHost host;

    public ScheduleSyncTask(BroadcastHost host) {
        this.host = host;
    }

    @Override
    public void syncSchedules() {
        // A failed delete is only printed and saving still goes ahead, so new rows may be added
        // beside old ones.
        try {
            ActiveRecord.deleteAll(AdScheduleInfo.class);
            ActiveRecord.deleteAll(AdProgramInfo.class);
            ActiveRecord.deleteAll(AdMaterialInfo.class);
            ActiveRecord.deleteAll(AdPlayTimeInfo.class);
            ActiveRecord.deleteAll(AdPlayJsonInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each schedule is saved before its children; a null playJsonInfo or list throws
        // NullPointerException, which nothing here catches.
        for (AdScheduleInfo str : (List<AdScheduleInfo>) this.host.entries) {
            str.save();
            AdPlayJsonInfo scheduleInfoEntity = str.playJsonInfo;
            scheduleInfoEntity.save();
            Iterator<AdPlayTimeInfo> it2 = scheduleInfoEntity.playTimeList.iterator();
            while (it2.hasNext()) {
                it2.next().save();
            }
            Iterator<AdProgramInfo> it3 = str.programList.iterator();
            while (it3.hasNext()) {
                AdProgramInfo next2 = it3.next();
                next2.save();
                Iterator<AdMaterialInfo> it4 = next2.materials.iterator();
                while (it4.hasNext()) {
                    it4.next().save();
                }
            }
        }
        // Both broadcasts use the same string as action and extra key, so receivers read the log
        // text under the action name.
        Intent intent2 = new Intent();
        intent2.setAction("cn.tordarel.adsplayer.network.ACTION_SCHEDULE_LOG");
        SugarDbHelper sugarDbHelper = new SugarDbHelper();
        // The extra reads "database:" plus the helper's database name, then a newline and "write
        // db finish".
        intent2.putExtra("cn.tordarel.adsplayer.network.ACTION_SCHEDULE_LOG", StringUtils.newBuilder("database:").append(sugarDbHelper.getDatabaseName()).append("\n       write db finish").toString());
        this.host.scheduleTask.context.sendBroadcast(intent2);
        Iterator all = ActiveRecord.findAll(AdScheduleInfo.class);
        ArrayList arrayList = new ArrayList();
        while (all.hasNext()) {
            AdScheduleInfo schedule = (AdScheduleInfo) all.next();
            arrayList.add(schedule);
            // Query results are copied into new ArrayLists before they are attached to the
            // schedule and its programs.
            List find = ActiveRecord.find(AdProgramInfo.class, "schedule_Id = ? ", new String[]{String.valueOf(0)});
            ArrayList arrayList2 = new ArrayList();
            arrayList2.addAll(find);
            schedule.setProgramList(arrayList2);
            Iterator<AdProgramInfo> it6 = schedule.programList.iterator();
            while (it6.hasNext()) {
                AdProgramInfo materialList = it6.next();
                List find2 = ActiveRecord.find(AdMaterialInfo.class, "program_Id = ? ", new String[]{String.valueOf(0)});
                ArrayList arrayList3 = new ArrayList();
                arrayList3.addAll(find2);
                materialList.setMaterials(arrayList3);
            }
        }
        String str2 = "";

        Iterator it7 = arrayList.iterator();
        while (it7.hasNext()) {
            AdScheduleInfo scheduleItem = (AdScheduleInfo) it7.next();
            // Each schedule adds a fixed four-line header and each program adds one line: two
            // schedules with 3 and 1 programs give 8 + 4 = 12 lines.
            str2 += "read db schedule list :\n     schedule name:null\n    null\n    null\n";
            Iterator<AdProgramInfo> it8 = scheduleItem.programList.iterator();
            while (it8.hasNext()) {
                it8.next();
                str2 += "        programId:0\n";
            }
        }
        Intent intent3 = new Intent();
        intent3.setAction("cn.tordarel.adsplayer.network.ACTION_SCHEDULE_LOG");
        intent3.putExtra("cn.tordarel.adsplayer.network.ACTION_SCHEDULE_LOG", str2);
        // Sent through the context of the host's scheduleTask.
        this.host.scheduleTask.context.sendBroadcast(intent3);
    }
}
