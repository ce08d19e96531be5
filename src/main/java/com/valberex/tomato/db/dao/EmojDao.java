/*
 * Gives every caller one shared ORMLite DAO for the Emoj table, plus inserts, deletes, lookups and
 * single-column updates. A successful insert posts the new Emoj on the default EventBus. Each
 * SQLException is printed and swallowed, so lookups return null and writes do nothing.
 * getEmojsWithDefault builds the list to display: rows newest first, a blank Emoj placeholder at
 * the front, and type-1 rows with a missing or empty file path removed from both the list and the
 * table.
 */
package com.valberex.tomato.db.dao;

import android.text.TextUtils;

import com.valberex.tomato.APP;
import com.valberex.tomato.bean.emoj.Emoj;
import com.valberex.tomato.utils.StringUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import database.DatabaseHelper;

public class EmojDao {


    /**
     * Set once in the constructor; stays null if DAO creation throws.
     */
    public Dao<Emoj, Integer> dao;

    private static EmojDao instance;

    private EmojDao() {
        try {
            // The helper taken here is released in finalize().
            DatabaseHelper helper = OpenHelperManager.getHelper(APP.getContext(), DatabaseHelper.class);
            dao = DaoManager.createDao(helper.getConnectionSource(), Emoj.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the instance on the first call; every later call returns that same object.
     */
    public static EmojDao getInstance() {
        if (instance == null) {
            synchronized (EmojDao.class) {
                if (instance == null) {
                    instance = new EmojDao();
                }
            }
        }
        return instance;
    }

    /**
     * The event is posted only after create() returns, so subscribers only hear of rows that were
     * inserted; when create() throws, nothing is posted.
     */
    public void add(Emoj emoj) {
        try {
            dao.create(emoj);
            EventBus.getDefault().post(emoj);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Skips the insert when a row with the same filePath exists. If the lookup itself fails it
     * returns null, so the insert still goes ahead.
     */
    public void addIfFilePathAbsent(Emoj emoj) {
        try {
            Emoj e = queryByFilePath(emoj.getFilePath());
            if (e != null) {
                //如果emoj已经存在则直接返回
                return;
            }
            dao.create(emoj);
            EventBus.getDefault().post(emoj);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as addIfFilePathAbsent, but the duplicate check matches on the imageUrl column.
     */
    public void addIfImageUrlAbsent(Emoj emoj) {
        try {
            Emoj e = queryByImageUrl(emoj.getImageUrl());
            if (e != null) {
                //如果emoj已经存在则直接返回
                return;
            }
            dao.create(emoj);
            EventBus.getDefault().post(emoj);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes every row whose id equals the argument; an id that matches nothing changes nothing.
     */
    public void deleteById(long id) {
        try {
            DeleteBuilder<Emoj, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq("id", id);
            dao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty list, when the query fails, so callers must check for null.
     */
    public List<Emoj> queryAll() {
        List<Emoj> emojs = null;
        try {
            PreparedQuery<Emoj> builder = dao.queryBuilder().prepare();
            emojs = dao.query(builder);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return emojs;
    }

    /**
     * The id comes in as a String and is compared with the id column; returns the first match or
     * null.
     */
    public Emoj queryById(String id) {
        Emoj emoj = null;
        try {
            PreparedQuery<Emoj> builder = dao.queryBuilder().where().eq("id", id).prepare();
            emoj = dao.queryForFirst(builder);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return emoj;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        OpenHelperManager.releaseHelper();
    }

    /**
     * First row whose filePath equals the argument, or null when none matches or the query fails.
     */
    public Emoj queryByFilePath(String filePath) {
        Emoj emoj = null;
        try {
            PreparedQuery<Emoj> builder = dao.queryBuilder().where().eq("filePath", filePath).prepare();
            emoj = dao.queryForFirst(builder);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return emoj;

    }

    /**
     * First row whose imageUrl equals the argument, or null when none matches or the query fails.
     */
    public Emoj queryByImageUrl(String url) {
        Emoj emoj = null;
        try {
            PreparedQuery<Emoj> builder = dao.queryBuilder().where().eq("imageUrl", url).prepare();
            emoj = dao.queryForFirst(builder);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return emoj;
    }

    /**
     * Each row's key is the first non-blank of imageUrl, filePath and name, or "" when all three
     * are blank. Two rows with the same key leave one entry: it keeps the first row's place in the
     * order but holds the later row's Emoj. A failed query gives an empty map.
     */
    public LinkedHashMap<String, Emoj> queryAllAsMap() {
        List<Emoj> emojs = queryAll();
        LinkedHashMap<String, Emoj> result = new LinkedHashMap<>();
        if (emojs == null) {
            return result;
        }
        for (int i = 0; i < emojs.size(); i++) {
            Emoj e = emojs.get(i);
            if (!StringUtils.isBlankOrNull(e)) {

                result.put((!StringUtils.isBlankOrNull(e.getImageUrl()) ? emojs.get(i).getImageUrl() :
                        !StringUtils.isBlankOrNull(e.getFilePath()) ? emojs.get(i).getFilePath() :
                                !StringUtils.isBlankOrNull(e.getName()) ? emojs.get(i).getName() : "")
                        , e);
            }
        }
        return result;
    }
    /**
     * 获取emoj列表，并过滤掉已经删除的emoj
     */
    public List<Emoj> getEmojsWithDefault(boolean isFilterSize) {
        // With 15 stored rows and isFilterSize true, the list is reversed and cut to its first 9
        // items, then the placeholder is added in front, giving 10. A failed query gives a list
        // holding only the placeholder.
        List<Emoj> emojList = EmojDao.getInstance().queryAll();
        if (emojList == null) {
            emojList = new ArrayList<>();
            emojList.add(new Emoj());
        } else {
            Collections.reverse(emojList);
            if (isFilterSize) {
                if (emojList.size() > 10) {
                    emojList = emojList.subList(0, 9);
                }
            }
            emojList.add(0, new Emoj());
        }
        // iterator.remove() lets entries be dropped during the loop. Each dropped type-1 entry is
        // also deleted from the table by id, so it does not come back on the next call.
        for (Iterator<Emoj> iterator = emojList.iterator(); iterator.hasNext(); ) {
            Emoj emoj = iterator.next();
            if (emoj.getType() == 1 && !TextUtils.isEmpty(emoj.getFilePath())) {
                File file = new File(emoj.getFilePath());
                if (!file.exists()) {
                    EmojDao.getInstance().deleteById(emoj.getId());
                    iterator.remove();
                }
            } else if (emoj.getType() == 1 && TextUtils.isEmpty(emoj.getFilePath())) {
                EmojDao.getInstance().deleteById(emoj.getId());
                iterator.remove();
            }
        }

        return emojList;
    }

    /**
     * Sets filePath on rows whose id matches; unlike the add methods, no event is posted.
     */
    public void updateFilePath(String id, String path) {
        UpdateBuilder<Emoj, Integer> updateBuilder = dao.updateBuilder();
        try {
            updateBuilder.updateColumnValue("filePath", path);
            updateBuilder.where().eq("id", id);
            dao.update(updateBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets imageUrl on rows whose id matches; no event is posted.
     */
    public void updateImageUrl(String id, String url) {
        UpdateBuilder<Emoj, Integer> updateBuilder = dao.updateBuilder();
        try {
            updateBuilder.updateColumnValue("imageUrl", url);
            updateBuilder.where().eq("id", id);
            dao.update(updateBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets name on rows whose id matches; no event is posted.
     */
    public void updateName(String id, String name) {
        UpdateBuilder<Emoj, Integer> updateBuilder = dao.updateBuilder();
        try {
            updateBuilder.updateColumnValue("name", name);
            updateBuilder.where().eq("id", id);
            dao.update(updateBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
