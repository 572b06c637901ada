/*
 * An Observable store of VodRecode rows, held as a lazily created singleton. Records are found by
 * vod id plus type. Queries go through BaseConfig using the columns vod_Id, type and update_Time.
 * clearAll and deleteByType never and always notify observers respectively. deleteRecord and
 * saveRecord notify only when their flag is true.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.model.persistent.VodRecode;

import java.util.List;
import java.util.Locale;
import java.util.Observable;

public class VodRecordRepository extends Observable {
    public static VodRecordRepository instance;
    public void clearAll(){
        int types[] = new int[]{1, 5, 2, 3, 4};
        try{
            StringBuilder typesInClause = new StringBuilder();
            // The loop joins the ids with commas, giving "1,5,2,3,4" and then the clause "type in
            // (1,5,2,3,4)". A failure is only printed, and observers are not notified in either
            // case.
            for(int i = 0;i<types.length;i++){
                typesInClause.append(types[i]);
                if(i!=types.length-1){
                    typesInClause.append(",");
                }
            }
            String sqlConditionsValues = String.format(Locale.CHINA, "type in (%s)", typesInClause.toString());
            BaseConfig.deleteAll(VodRecode.class,sqlConditionsValues);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Synchronized so that two first callers cannot create two instances.
     */
    public static synchronized VodRecordRepository getInstance(Context context) {
        if (instance == null) {
            instance = new VodRecordRepository();
        }
        return instance;
    }

    public void deleteByType(int type) {
        // Removes every row of the given type, then always notifies observers.
        BaseConfig.deleteAll(VodRecode.class, " type = ?", String.valueOf(type));

        setChanged();
        notifyObservers();
    }


    public void deleteRecord(int vodId, int type, Boolean b) {
        // Only the first matching row is removed. When there is none, nothing happens and nobody
        // is notified.
        VodRecode bm = findRecord(vodId, type);
        if (bm != null) {
            bm.delete();
            if (b) {
                setChanged();
                notifyObservers();
            }
        }
    }

    /**
     * Replaces any record with the same vodId and type. With notify true and an old record
     * present, observers fire twice, once after the delete and once after the new row is saved.
     */
    public long saveRecord(VodRecode bm, Boolean notify) {
        VodRecode bm1 = findRecord(bm.getVodId(), bm.getType());
        if (bm1 != null) {
            bm1.delete();
            if (notify) {
                setChanged();
                notifyObservers();
            }
        }
        // The time is stamped just before save, and findRecentByGroup sorts on it.
        bm.setUpdateTime(System.currentTimeMillis());
        long savedId = bm.save();
        // The second notification, sent after the new row is saved. The value returned is the id
        // that save gives back.
        notifyIfChanged(notify);
        return savedId;
    }

    public final void notifyIfChanged(boolean notify) {
        if (notify) {
            setChanged();
            notifyObservers();
        }
    }

    public boolean hasRecord(int vodId, int type) {
        VodRecode x = findRecord(vodId, type);
        return x != null;
    }

    public VodRecode findRecord(int vodId, int type) {
        // The ids are passed as string bind arguments. Only the first match is returned, and null
        // when there is none.
        List<VodRecode> bs = BaseConfig.find(VodRecode.class, "vod_Id = ? and type = ?", new String[]{vodId + "", type + ""});
        if (bs != null && bs.size() > 0) {
            return bs.get(0);
        }
        return null;
    }

    public int countByType(int type) {
        // The count comes back as a long and is narrowed to an int.
        return (new Long(BaseConfig.count(VodRecode.class, " type = ? ", String.valueOf(type)))).intValue();
    }

    public List<VodRecode> findRecentByGroup(int group) {
        // group 1 covers types 1 and 5, any other group types 3 and 4
        String[] types = group == 1 ?
                new String[]{String.valueOf(1),String.valueOf(5)} :
                new String[]{String.valueOf(3),String.valueOf(4)};

        // For example, group 1 asks for type 1 or 5, and group 2 or 0 asks for type 3 or 4.
        // Results are ordered newest first by the update time that saveRecord stamps.
        return BaseConfig.find(VodRecode.class, " type = ? or type = ? "
                , types, null, "update_Time desc", null);
    }

}
