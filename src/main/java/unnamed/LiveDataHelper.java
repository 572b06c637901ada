/*
 * Reads and writes the live TV catalogue held in SQLite: channel types, channels, per-language
 * names, favourites and EPG programme items. Bulk saves go through BaseConfig calls under one
 * shared static lock, while lookups run raw SQL on a readable database taken once in the
 * constructor. Those lookups join the language tables so each row is named in MainApp.languageId,
 * falling back to its base name. On save, type ids are wrapped in parentheses and channel item ids
 * are rewritten to match, so a type id from listTypes such as "(5)" finds channels whose item id
 * "(5),(7)" contains it. Favourites also live in LiveRecode rows keyed by vid, so they survive a
 * full channel reload.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.HttpSrv.MediaEncHelper;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.LiveDataInfo;
import android.media.ViviTV.model.LiveSourceUrl;
import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.media.ViviTV.model.persistent.LiveChannelMultiLang;
import android.media.ViviTV.model.persistent.LiveRecode;
import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.media.ViviTV.model.persistent.LiveTypeMultiLang;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveDataHelper {
    /**
     * Serialises the two bulk replacements, saveLiveData and saveEpgJson, so their
     * delete-then-insert steps never interleave; the read methods do not take it.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    public static LiveDataHelper instance = null;
    /**
     * Reason for the last failed saveLiveData: 7202 when the data reports no channels, 7203 when
     * saving threw. It is never reset on success.
     */
    public static int errorCode = 0;

    /**
     * Opens the readable database once; queryChannels and queryTypes both run their raw SQL on
     * this handle.
     */
    public LiveDataHelper() {
        DatabaseHolder vdb = DatabaseHolder.getInstance();
        this.db = vdb.helper.getReadableDatabase();
    }

    /**
     * The context argument is not used; the synchronized modifier ensures concurrent first calls
     * share one instance.
     */
    public static synchronized LiveDataHelper getInstance(final Context context) {
        if (instance == null) {
            instance = new LiveDataHelper();
        }
        return instance;
    }

    /**
     * Writes the flag to the LiveRecode row for vId, creating that row if missing, then mirrors it
     * onto the matching channel row if one exists. The LiveRecode copy is what saveLiveData reads
     * back after it has replaced every channel row.
     */
    public void setFavorite(int vId, boolean isFavorite) {
        List<LiveRecode> liveRecodeList = BaseConfig.find(LiveRecode.class, "vid = ?", String.valueOf(vId));
        LiveRecode record = null;
        if (liveRecodeList != null && liveRecodeList.size() > 0) {
            record = liveRecodeList.get(0);
        } else {
            record = new LiveRecode();
            record.setVid(vId);
        }
        record.setFavorite(isFavorite ? 1 : 0);
        record.save();

        List<LiveChannelInfo> liveChannelInfoList = BaseConfig.find(LiveChannelInfo.class, "v_Id = ?", String.valueOf(vId));
        if (liveChannelInfoList != null && liveChannelInfoList.size() > 0) {
            LiveChannelInfo info = liveChannelInfoList.get(0);
            info.setFavorite(isFavorite ? 1 : 0);
            info.save();
        }
    }

    /**
     * Deletes every channel whose item_Id contains t_Id as a substring, so a wrapped id such as
     * "(3)" removes channels that list that type in any position.
     */
    public void deleteRecode(String t_Id) {
        List<LiveChannelInfo> recordList = BaseConfig.find(LiveChannelInfo.class, "item_Id LIKE ?", "%" + t_Id + "%");
        if (recordList != null && recordList.size() > 0) {
            BaseConfig.deleteInTx(recordList);
        }
        Log.d("LiveDataHelper", "delete recode : t_Id = " + t_Id);
    }

    /**
     * Returns the first channel with this vId in sort order, with its sources decoded, or null
     * when none matches or the query throws.
     */
    public LiveChannelInfo findChannelByVid(int vId) {
        LiveChannelInfo result = null;
        try {
            List<LiveChannelInfo> channels = queryChannels(" a.v_Id = ? ", String.valueOf(vId));
            if (channels.size() > 0) {
                result = channels.get(0);
                decodeSources(result);
            }
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same as findChannelByVid, but matches the channel number column instead.
     */
    public LiveChannelInfo findChannelByNum(int mpegChannelNum) {
        LiveChannelInfo result = null;
        try {
            List<LiveChannelInfo> channels = queryChannels(" a.num = ?", String.valueOf(mpegChannelNum));
            if (channels.size() > 0) {
                result = channels.get(0);
                decodeSources(result);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * Splits the comma list in itemId into the tId array, so "(1),(4)" gives ["(1)","(4)"] and a
     * null itemId gives an empty array. It then decrypts the source text and parses it as a JSON
     * list of LiveSourceUrl, pointing each source back at this channel. Any parse failure leaves
     * liveSources null. The same object is returned.
     */
    @NonNull
    public final LiveChannelInfo decodeSources(LiveChannelInfo info) {

        if (info.getItemId() == null) {
            info.settId(new String[0]);
        } else if (info.getItemId().contains(",")) {
            info.settId(info.getItemId().split(","));
        } else {
            info.settId(new String[]{info.getItemId()});
        }

        String sourceJson = info.getSourceText();
        String decrypt = MediaEncHelper.get(MainApp.instance).decrypt(sourceJson);

        LiveSourceUrl[] sources = null;
        Gson sourceParser = new Gson();
        try {
            // LiveSourceListType supplies the generic list type to Gson. If Gson returns null, the
            // toArray call throws, and the catch below turns that into null sources.
            List<LiveSourceUrl> sourcesList = sourceParser.fromJson(decrypt, new LiveSourceListType(this).getType());
            sources = sourcesList.toArray(new LiveSourceUrl[sourcesList.size()]);
            if (sources != null) {
                for (int i = 0; i < sources.length; i++)
                    sources[i].setOwner(info);
            }
        } catch (Exception ex) {
            sources = null;
            ex.printStackTrace();
        }
        info.setLiveSources(sources);
        return info;
    }

    /**
     * Chooses the filter from t_Id. A null value gives an empty list. "-1" or "(all)" returns all
     * channels, "favorite_tid" returns channels with favorite = 1, and any other value is a
     * substring match on item_Id. If an exception occurs, the list built up to that point is
     * returned.
     */
    public List<LiveChannelInfo> listChannels(String t_Id) {
        List<LiveChannelInfo> channels = new ArrayList<>();
        if (t_Id == null) {
            return channels;
        }
        try {

            if (MainApp.getAppMode() == 3 && t_Id.equals("-1")) {
                channels = queryChannels("", "");
            } else if (t_Id.equals("favorite_tid")) {
                channels = queryChannels(" a.favorite = ?", "1");
            } else if (t_Id.equals("-1") || t_Id.equals("(all)")) {
                channels = queryChannels("", "");
            } else {
                channels = queryChannels(" a.item_Id LIKE ?", "%" + t_Id + "%");
            }

            // Each row still holds only the encrypted source text, so it must be decoded before
            // callers can use its sources.
            for (int i = 0; i < channels.size(); i++) {
                LiveChannelInfo info = channels.get(i);
                decodeSources(info);
                channels.set(i, info);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return channels;
    }

    public SQLiteDatabase db = null;

    /**
     * The first placeholder is always the language id inside the join. arg1 is bound only when it
     * is non-empty, so condition must carry exactly one "?" when arg1 is given and none otherwise.
     * An empty condition selects every channel, in sort_Num order.
     */
    public final List<LiveChannelInfo> queryChannels(String condition, String arg1) {
        StringBuffer sql = new StringBuffer();
        sql.append("select a.*, b.name as LangName from live_channel_info as a ");
        // Filtering the language table before the left join keeps channels that have no
        // translation, with LangName null, instead of dropping them.
        sql.append("left join (select * from live_channel_multi_lang where lang_id = ?) as b ");
        sql.append("on a.v_id = b.live_channel_id ");
        if (!TextUtils.isEmpty(condition))
            sql.append("where ").append(condition);
        sql.append(" order by sort_Num ASC");
        List<String> selectionArgs = new ArrayList<>();
        selectionArgs.add(String.valueOf(MainApp.languageId));
        if (!TextUtils.isEmpty(arg1))
            selectionArgs.add(arg1);
        Cursor cursor = db.rawQuery(sql.toString(), selectionArgs.toArray(new String[selectionArgs.size()]));

        List<LiveChannelInfo> channels = new ArrayList<>();
        // An empty or missing cursor yields an empty list, and the cursor is still closed.
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null)
                cursor.close();
            return channels;
        }
        try {
            while (cursor.moveToNext()) {
                LiveChannelInfo info = new LiveChannelInfo();
                info.setEpgId(cursor.getString(cursor.getColumnIndex("EPG_ID")));
                info.setFavorite(cursor.getInt(cursor.getColumnIndex("FAVORITE")));
                info.setItemId(cursor.getString(cursor.getColumnIndex("ITEM_ID")));
                info.setNum(cursor.getInt(cursor.getColumnIndex("NUM")));
                info.setPlaybackMetaUrl(cursor.getString(cursor.getColumnIndex("PLAYBACK_META_URL")));
                info.setQuality(cursor.getString(cursor.getColumnIndex("QUALITY")));
                info.setSortNum(cursor.getInt(cursor.getColumnIndex("SORT_NUM")));
                info.setSourceText(cursor.getString(cursor.getColumnIndex("SOURCE_TEXT")));
                info.setvId(cursor.getInt(cursor.getColumnIndex("V_ID")));
                info.setVipType(cursor.getInt(cursor.getColumnIndex("VIP_TYPE")));

                // The translated name wins; an empty or missing translation falls back to the
                // channel's own NAME column.
                String name = cursor.getString(cursor.getColumnIndex("LangName"));
                if(TextUtils.isEmpty(name))
                    name = cursor.getString(cursor.getColumnIndex("NAME"));
                info.setName(name);

                channels.add(info);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            cursor.close();
        }

        return channels;
    }

    /**
     * The favourite type is stored with a fixed label by saveLiveData; when a context is given,
     * that label is replaced here with the localized string resource.
     */
    public List<LiveTypeInfo> listTypes(final Context context) {
        List<LiveTypeInfo> types = new ArrayList<>();
        try {
            types = queryTypes();
            if (!types.isEmpty()) {
                for (LiveTypeInfo typeInfo : types) {
                    if (typeInfo != null && "favorite_tid".equals(typeInfo.gettId()) && null != context) {
                        typeInfo.setTname(context.getString(R.string.favorite));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return types;
    }

    /**
     * Both tables can hold a "name" column, so the translation is read from NAME first and the
     * type's own TNAME is the fallback. The favourite type sorts first because its sort number is
     * Integer.MIN_VALUE.
     */
    public final List<LiveTypeInfo> queryTypes() {
        StringBuffer sql = new StringBuffer();
        sql.append("select a.*, b.name from live_type_info as a ");
        sql.append("left join (select * from live_type_multi_lang where lang_id = ?) as b ");
        sql.append("on a.t_id = b.live_type_id ");
        sql.append("order by sort_Num ASC");
        Cursor cursor = db.rawQuery(sql.toString(), new String[]{String.valueOf(MainApp.languageId)});

        List<LiveTypeInfo> types = new ArrayList<>();
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null)
                cursor.close();
            return types;
        }
        try {
            while (cursor.moveToNext()) {
                LiveTypeInfo info = new LiveTypeInfo();
                info.settId(cursor.getString(cursor.getColumnIndex("T_ID")));
                info.setPassword(cursor.getString(cursor.getColumnIndex("PASSWORD")));
                info.setSortNum(cursor.getInt(cursor.getColumnIndex("SORT_NUM")));
                info.setVipType(cursor.getInt(cursor.getColumnIndex("VIP_TYPE")));
                String tName = cursor.getString(cursor.getColumnIndex("NAME"));
                if(TextUtils.isEmpty(tName))
                    tName = cursor.getString(cursor.getColumnIndex("TNAME"));
                info.setTname(tName);
                types.add(info);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            cursor.close();
        }
        return types;
    }

    /**
     * Returns an empty list when either argument is empty. Otherwise it returns the programmes for
     * one channel and date, ordered by play_time. Exceptions are swallowed, which leaves the empty
     * list.
     */
    public List<EpgItemInfo> listEpg(String channelId, String playDate) {
        List<EpgItemInfo> channels = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(playDate)) {
                return channels;
            }

            channels = BaseConfig.find(EpgItemInfo.class, "channel_id=? and play_date=?",
                    new String[]{channelId, playDate}, null, "play_time asc", null);
        } catch (Exception ex) {
        }

        return channels;
    }

    /**
     * Replaces the whole stored catalogue. Nothing is touched when tvNum is zero or less. Existing
     * types and type names are always deleted, but new types, including the favourite entry, are
     * saved only when the incoming type list is non-empty.
     */
    public boolean saveLiveData(LiveDataInfo liveData) {
        if (liveData.getTvNum() <= 0) {
            errorCode = 7202;
            return false;
        }

        lock.lock();
        try {
            //保存分类信息
            BaseConfig.deleteAll(LiveTypeInfo.class);
            BaseConfig.deleteAll(LiveTypeMultiLang.class);
            List<LiveTypeInfo> typeInfoList = liveData.getLiveTypeInfoList();
            if (typeInfoList != null && typeInfoList.size() > 0) {
                for (int i = 0; i < typeInfoList.size(); i++) {
                    LiveTypeInfo typeInfo = typeInfoList.get(i);
                    // Wrapping comes before saveTypeLangs so the language rows carry the same
                    // "(5)" form that queryTypes joins on t_id.
                    typeInfo.settId("(" + typeInfo.gettId() + ")");
                    saveTypeLangs(typeInfo);
                }

                //更新一个我的收藏的分类信息
                LiveTypeInfo favoriteType = new LiveTypeInfo();
                favoriteType.settId("favorite_tid");
                favoriteType.setTname("我的收藏");
                favoriteType.setSortNum(Integer.MIN_VALUE);
                // This appends to the list owned by liveData, so the caller's list grows by one
                // entry.
                typeInfoList.add(favoriteType);

                BaseConfig.saveInTx(typeInfoList);
            }
            //保存频道信息
            //增加例外，自定义频道不删除
            String[] deleteArgs = {"custom_tid"};
            // Channel rows whose item_Id matches the LIKE pattern custom_tid are kept; every other
            // channel row is deleted.
            BaseConfig.deleteAll(LiveChannelInfo.class, "item_Id not like ?", deleteArgs);
            BaseConfig.deleteAll(LiveChannelMultiLang.class);
            List<LiveChannelInfo> channelInfoList = liveData.getLiveChannelInfoList();
            if (channelInfoList != null && channelInfoList.size() > 0) {
                for (int i = 0; i < channelInfoList.size(); i++) {
                    LiveChannelInfo channelInfo = channelInfoList.get(i);
                    //更新本地数据
                    String tId = channelInfo.getItemId();
                    // A channel with a null item id is saved unchanged: it gets no favourite
                    // restore and no language rows. A single id is wrapped too, so "3" becomes
                    // "(3)".
                    if (tId != null) {
                        // "a,b" becomes "(a),(b)"
                        tId = tId.contains(",") ? "(" + tId.replace(",", "),(") : "(" + tId;
                        tId = tId + ")";
                        // The old channel rows are gone at this point, so the favourite flag is
                        // restored from LiveRecode by vid.
                        channelInfo.setFavorite(getFavorite2(channelInfo.getvId()));
                        channelInfo.setItemId(tId);
                        saveChannelLangs(channelInfo);
                    }
                }

                BaseConfig.saveInTx(channelInfoList);
            }
        } catch (Exception ex) {
            errorCode = 7203;
            ex.printStackTrace();
            return false;
        } finally {
            lock.unlock();
        }

        return true;
    }

    /**
     * Returns 0 when no LiveRecode exists for the vid.
     */
    public int getFavorite2(int vid) {
        List<LiveRecode> liveRecodeList2 = BaseConfig.find(LiveRecode.class, "vid = ?", String.valueOf(vid));
        if (liveRecodeList2 == null || liveRecodeList2.size() <= 0) {
            return 0;
        }
        return liveRecodeList2.get(0).getFavorite();
    }

    /**
     * Links each translation to the channel's vId, the key that queryChannels joins on through
     * live_channel_id.
     */
    public final void saveChannelLangs(LiveChannelInfo channelInfo) {
        List<LiveChannelMultiLang> langList = channelInfo.getLangItems();
        if(langList == null || langList.size() == 0)
            return;
        for(LiveChannelMultiLang item : langList) {
            item.setLiveChannelId(channelInfo.getvId());
        }
        BaseConfig.saveInTx(langList);
    }

    /**
     * Uses the type's current tId, so it must run after the id has been wrapped; otherwise the
     * join in queryTypes finds no translation.
     */
    public final void saveTypeLangs(LiveTypeInfo typeInfo) {
        List<LiveTypeMultiLang> langList = typeInfo.getLangItems();
        if(langList == null || langList.size() == 0)
            return;
        for(LiveTypeMultiLang item : langList) {
            item.setLiveTypeId(typeInfo.gettId());
        }
        BaseConfig.saveInTx(langList);
    }

    /**
     * Needs a non-empty "data" array; a missing or empty one returns false without touching the
     * store. Otherwise it parses the items, stores each name map as a JSON string, and replaces
     * the whole EPG table. It returns false when either row count check fails or anything throws.
     */
    public boolean saveEpgJson(JSONObject jsonObject) {
        JSONArray array = null;
        try {
            array = jsonObject.getJSONArray("data");
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        if (array == null || array.length() == 0)
            return false;

        lock.lock();
        try {
            String listJson = array.toString();
            Gson gson = new Gson();
            TypeToken<List<EpgItemInfo>> typeToken = new TypeToken<List<EpgItemInfo>>() {
            };
            List<EpgItemInfo> list = gson.fromJson(listJson, typeToken.getType());

            Gson saveGson = new Gson();
            for(EpgItemInfo info : list) {
                // Reset first, so an item without translations stores an empty string rather than
                // whatever it was parsed with.
                info.setNameMultiLangJson("");
                Map<String, String> nameLang = info.getNameMultiLang();
                if(nameLang != null && nameLang.size() > 0) {
                    String nameMultiLang = saveGson.toJson(nameLang);
                    info.setNameMultiLangJson(nameMultiLang);
                }
            }

            // Checks that the delete removed every existing row before inserting the new ones.
            long count = BaseConfig.count(EpgItemInfo.class);
            long deleteCount = BaseConfig.deleteAll(EpgItemInfo.class);
            if (count != deleteCount)
                return false;

            BaseConfig.saveInTx(list);

            // Checks that exactly the parsed number of items ended up in the table, for example 40
            // parsed means 40 rows.
            count = BaseConfig.count(EpgItemInfo.class);
            if (count != list.size())
                return false;
        } catch (Exception ex) {
            return false;
        } finally {
            lock.unlock();
        }
        return true;
    }
}
