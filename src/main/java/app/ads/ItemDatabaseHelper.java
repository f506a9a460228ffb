/*
 * Stores catalog items, favorites and categories that arrive as JSON in a local SQLite database,
 * and reads items and favorites back as nested JSON. insertItems flattens an item tree into rows
 * linked by parent_id, and getItems rebuilds the tree by querying children recursively. The public
 * sortColumn and sortDirection fields are shared, mutable state that callers set before reading,
 * because both getItems and getFavorites splice them into their ORDER BY. The insert methods open
 * a writable database and close it when they finish.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Placed between backticks in the ORDER BY of both getItems and getFavorites. The item and
     * favorite tables have the same columns, so any item column also works for favorites.
     */
    public String sortColumn = "title";
    public String nameColumn = "name";
    /**
     * Appended verbatim after the sort column, so it has to be a valid SQL ordering keyword such
     * as ASC or DESC.
     */
    public String sortDirection = "ASC";
    public String nameSortDirection = "ASC";

    public ItemDatabaseHelper(Context context) {
        // The database file is app.db at schema version 1. SQLiteOpenHelper calls onUpgrade only
        // when the version passed here is higher than the stored one.
        super(context, "app.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Item rows form a tree: parent_id holds the item_id of the parent row, and count_child
        // tells readers whether to query for children.
        String CREATE_ITEM_TABLE = "CREATE TABLE IF NOT EXISTS `item` (`id`\tINTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "`app_id`\tINTEGER NOT NULL DEFAULT 0," +
                "`item_id`\tINTEGER NOT NULL DEFAULT 0," +
                "`parent_id`\tINTEGER NOT NULL DEFAULT 0," +
                "`application_id`\tINTEGER NOT NULL DEFAULT 0," +
                "`title`\tTEXT NOT NULL DEFAULT ''," +
                "`description`\tTEXT NOT NULL DEFAULT ''," +
                "`description2`\tTEXT NOT NULL DEFAULT ''," +
                "`category_id`\tINTEGER NOT NULL DEFAULT 0," +
                "`type`\tINTEGER NOT NULL DEFAULT 'image'," +
                "`src_type`\tINTEGER NOT NULL DEFAULT 'src'," +
                "`src`\tINTEGER NOT NULL DEFAULT ''," +
                "`download_count`\tINTEGER NOT NULL DEFAULT 0," +
                "`like_count`\tINTEGER NOT NULL DEFAULT 0," +
                "`access_count`\tINTEGER NOT NULL DEFAULT 0," +
                "`file_size`\tINTEGER NOT NULL DEFAULT 0," +
                "`count_child`\tINTEGER NOT NULL DEFAULT 0," +
                "'order'\tINTEGER NOT NULL DEFAULT 0" +
                ");";

        db.execSQL(CREATE_ITEM_TABLE);

        // Uses the same column set as item, so favorite rows carry the same JSON shape and share
        // the same sort column.
        String CREATE_FAVORITE_TABLE = "CREATE TABLE IF NOT EXISTS `favorite` (`id`\tINTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "`app_id`\tINTEGER NOT NULL DEFAULT 0," +
                "`item_id`\tINTEGER NOT NULL DEFAULT 0," +
                "`parent_id`\tINTEGER NOT NULL DEFAULT 0," +
                "`application_id`\tINTEGER NOT NULL DEFAULT 0," +
                "`title`\tTEXT NOT NULL DEFAULT ''," +
                "`description`\tTEXT NOT NULL DEFAULT ''," +
                "`description2`\tTEXT NOT NULL DEFAULT ''," +
                "`category_id`\tINTEGER NOT NULL DEFAULT 0," +
                "`type`\tINTEGER NOT NULL DEFAULT 'image'," +
                "`src_type`\tINTEGER NOT NULL DEFAULT 'src'," +
                "`src`\tINTEGER NOT NULL DEFAULT ''," +
                "`download_count`\tINTEGER NOT NULL DEFAULT 0," +
                "`like_count`\tINTEGER NOT NULL DEFAULT 0," +
                "`access_count`\tINTEGER NOT NULL DEFAULT 0," +
                "`file_size`\tINTEGER NOT NULL DEFAULT 0," +
                "`count_child`\tINTEGER NOT NULL DEFAULT 0," +
                "'order'\tINTEGER NOT NULL DEFAULT 0" +
                ");";

        db.execSQL(CREATE_FAVORITE_TABLE);

        // Categories are stored as a flat list keyed by category_id, with parent_id, name, image
        // and a count of children.
        String CREATE_CATEGORY_TABLE = "CREATE TABLE IF NOT EXISTS `category` (`id`\tINTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "`category_id` INTEGER NOT NULL DEFAULT 0," +
                "`application_id`\tINTEGER NOT NULL DEFAULT 0," +
                "`parent_id`\tINTEGER NOT NULL DEFAULT 0," +
                "`type` TEXT NOT NULL DEFAULT 'static'," +
                "`name` TEXT NOT NULL DEFAULT ''," +
                "`image` TEXT NOT NULL DEFAULT ''," +
                "`count_child` INTEGER NOT NULL DEFAULT 0," +
                "'order'\tINTEGER NOT NULL DEFAULT 0" +
                ");";

        db.execSQL(CREATE_CATEGORY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only item and category are dropped. Because onCreate uses IF NOT EXISTS, an existing
        // favorite table and its rows come through an upgrade unchanged.
        db.execSQL("DROP TABLE IF EXISTS item");
        db.execSQL("DROP TABLE IF EXISTS category");
        onCreate(db);
    }

    /**
     * Writes one row per array element, tagged with app_id, and then recurses into each element's
     * childs so that children follow their parent depth-first. For example, a parent with
     * count_child "2" and two childs produces the parent row, then both child rows, then the
     * parent's next sibling. Numeric fields arrive as strings and are parsed with Integer.valueOf.
     * A non-numeric value throws NumberFormatException, which the JSONException handler does not
     * catch, so it propagates out of the method.
     */
    public void insertItems(int app_id, JSONArray items) {
        SQLiteDatabase db = this.getWritableDatabase();

        if (items.length() > 0) {
            for (int i = 0; i < items.length(); i++) {
                ContentValues values = new ContentValues();

                try {
                    JSONObject item = items.getJSONObject(i);

                    values.put("app_id", app_id);
                    values.put("item_id", Integer.valueOf(item.getString("item_id")));
                    values.put("application_id", Integer.valueOf(item.getString("application_id")));
                    values.put("category_id", Integer.valueOf(item.getString("category_id")));
                    values.put("parent_id", Integer.valueOf(item.getString("parent_id")));
                    values.put("title", item.getString("title"));
                    // Descriptions are trimmed here, while insertFavorite stores them as given.
                    values.put("description", item.getString("description").trim());
                    values.put("description2", item.getString("description2").trim());
                    values.put("type", item.getString("type"));
                    values.put("src_type", item.getString("src_type"));
                    values.put("src", item.getString("src"));
                    values.put("access_count", Integer.valueOf(item.getString("access_count")));
                    values.put("download_count", Integer.valueOf(item.getString("download_count")));
                    values.put("like_count", Integer.valueOf(item.getString("like_count")));
                    values.put("file_size", Integer.valueOf(item.getString("file_size")));

                    // count_child is optional at this point; when the key is absent, the column
                    // default of 0 applies.
                    if(item.has("count_child")){
                        values.put("count_child", Integer.valueOf(item.getString("count_child")));
                    }

                    values.put("'order'", Integer.valueOf(item.getString("order")));

                    // The return value of insert, which is -1 on failure, is ignored, so a row
                    // that fails to insert does not stop the loop.
                    db.insert("item", null, values);
                    values.clear();

                    // This read has no has() check. If count_child is missing, getString throws
                    // JSONException after the row was already inserted, so the row is kept and
                    // only its children are skipped.
                    if (Integer.valueOf(item.getString("count_child")) > 0) {
                        insertItems(app_id, item.getJSONArray("childs"));
                        // The nested call closed the shared database; open it again for the rest.
                        db = this.getWritableDatabase();
                    }
                } catch (JSONException e) {
                    // A JSONException abandons only the current element; the loop continues with
                    // the next index.
                    e.printStackTrace();
                }
            }
        }

        db.close();
    }

    /**
     * Copies a single item object into favorite without looking for an existing row. Calling it
     * twice for the same item leaves two rows, which countFavorites then reports as 2 and
     * deleteFavorite removes together. Children are not copied, because getFavorites reads them
     * from the item table.
     */
    public void insertFavorite(int app_id, JSONObject item) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        try {
            values.put("app_id", app_id);
            values.put("item_id", Integer.valueOf(item.getString("item_id")));
            values.put("application_id", Integer.valueOf(item.getString("application_id")));
            values.put("category_id", Integer.valueOf(item.getString("category_id")));
            values.put("parent_id", Integer.valueOf(item.getString("parent_id")));
            values.put("title", item.getString("title"));
            values.put("description", item.getString("description"));
            values.put("description2", item.getString("description2"));
            values.put("type", item.getString("type"));
            values.put("src_type", item.getString("src_type"));
            values.put("src", item.getString("src"));
            values.put("access_count", Integer.valueOf(item.getString("access_count")));
            values.put("download_count", Integer.valueOf(item.getString("download_count")));
            values.put("like_count", Integer.valueOf(item.getString("like_count")));
            values.put("file_size", Integer.valueOf(item.getString("file_size")));

            if(item.has("count_child")){
                values.put("count_child", Integer.valueOf(item.getString("count_child")));
            }

            values.put("'order'", Integer.valueOf(item.getString("order")));

            db.insert("favorite", null, values);
            values.clear();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        db.close();
    }

    /**
     * Inserts one category row per element. Unlike items, count_child is required here: a missing
     * key raises JSONException, which skips that category but not the rest.
     */
    public void insertCategories(JSONArray categories) {
        SQLiteDatabase db = this.getWritableDatabase();

        if (categories.length() > 0) {
            for (int i = 0; i < categories.length(); i++) {
                ContentValues values = new ContentValues();

                try {
                    JSONObject category = categories.getJSONObject(i);

                    values.put("category_id", Integer.valueOf(category.getString("category_id")));
                    values.put("application_id", Integer.valueOf(category.getString("application_id")));
                    values.put("parent_id", Integer.valueOf(category.getString("parent_id")));
                    values.put("name", category.getString("name"));
                    values.put("type", category.getString("type"));
                    values.put("image", category.getString("image"));
                    values.put("count_child", Integer.valueOf(category.getString("count_child")));
                    values.put("'order'", Integer.valueOf(category.getString("order")));

                    db.insert("category", null, values);
                    values.clear();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        db.close();
    }

    /**
     * Counts rows by fetching every match and reading the cursor's row count. A negative
     * category_id matches all categories. app_id filters only when it is above 0, so countItems(0,
     * -1) counts every item row, while getItems restricts to app 0 whenever it is passed app_id 0.
     */
    public int countItems(int app_id, int category_id) {
        String query;

        if (category_id < 0) {
            query = "SELECT * FROM item WHERE 1=1";
        } else {
            query = "SELECT * FROM item WHERE category_id = '" + category_id + "'";
        }

        if (app_id > 0) {
            query += " AND app_id = '" + app_id + "'";
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Each negative argument removes its filter. Every row with count_child above 0 triggers a
     * recursive call using that row's item_id as parent_id and the same app_id and category_id, so
     * children stored under another category are not found. Every object gets a childs array,
     * which is empty for leaves. For example, getItems(3, 5, 0) returns the app-3, category-5 rows
     * with parent 0, each carrying its children.
     */
    public JSONArray getItems(int app_id, int category_id, int parent_id) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Aliasing id to _id adds an _id column alongside the id column that * already returns.
        String query = "SELECT id as _id, * from item WHERE 1=1 ";

        if (app_id >= 0) {
            query += " AND app_id = '" + app_id + "' ";
        }

        if (category_id >= 0) {
            query += " AND category_id = '" + category_id + "' ";
        }

        if (parent_id >= 0) {
            query += " AND parent_id = '" + parent_id + "' ";
        }

        query += " ORDER BY `" + sortColumn + "` " + sortDirection + ";";

        Cursor c = db.rawQuery(query, null);
        if (c != null) {
            c.moveToFirst();
        }

        JSONArray jsonArr = new JSONArray();

        // An empty result skips the loop and returns an empty array.
        if (c.moveToFirst()) {
            while (c.isAfterLast() == false) {
                JSONObject item = new JSONObject();
                try {
                    // app_id is taken from the argument rather than the stored column, so a call
                    // with -1 labels every object with -1.
                    item.put("app_id", app_id);
                    item.put("_id", Integer.valueOf(c.getString(c.getColumnIndex("_id"))));
                    item.put("item_id", Integer.valueOf(c.getString(c.getColumnIndex("item_id"))));
                    item.put("application_id", Integer.valueOf(c.getString(c.getColumnIndex("application_id"))));
                    item.put("category_id", Integer.valueOf(c.getString(c .getColumnIndex("category_id"))));
                    item.put("parent_id", Integer.valueOf(c.getString(c.getColumnIndex("parent_id"))));
                    item.put("title", c.getString(c.getColumnIndex("title")));
                    item.put("description", c.getString(c.getColumnIndex("description")));
                    item.put("description2", c.getString(c.getColumnIndex("description2")));
                    item.put("type", c.getString(c.getColumnIndex("type")));
                    item.put("src_type", c.getString(c.getColumnIndex("src_type")));
                    item.put("src", c.getString(c.getColumnIndex("src")));
                    item.put("access_count", Integer.valueOf(c.getString(c.getColumnIndex("access_count"))));
                    item.put("download_count", Integer.valueOf(c.getString(c.getColumnIndex("download_count"))));
                    item.put("like_count", Integer.valueOf(c.getString(c.getColumnIndex("like_count"))));
                    item.put("count_child", Integer.valueOf(c.getString(c.getColumnIndex("count_child"))));
                    item.put("file_size", Integer.valueOf(c.getString(c .getColumnIndex("file_size"))));
                    item.put("order", Integer.valueOf(c.getString(c.getColumnIndex("order"))));

                    JSONArray arr = new JSONArray();

                    if(item.getInt("count_child") > 0){
                        // Recursion depth follows the depth of the tree, and each level keeps its
                        // parent's cursor open while it runs its own query.
                        arr = getItems(app_id, category_id, Integer.valueOf(c.getString(c.getColumnIndex("item_id"))));
                    }
                    item.put("childs", arr);

                    jsonArr.put(item);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The cursor advances even after a JSONException, so a bad row is skipped rather
                // than retried.
                c.moveToNext();
            }
        }
        c.close();

        return jsonArr;
    }

    /**
     * Returns only top-level favorites, those with parent_id 0, in the current sort order. Their
     * children come from the item table through getItems with category -1, which matches item rows
     * whose parent_id equals the favorite's item_id in any category.
     */
    public JSONArray getFavorites(int app_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT id as _id, * from favorite WHERE 1=1 ";

        if (app_id >= 0) {
            query += " AND app_id = '" + app_id + "' ";
        }

        query += " AND parent_id = '0' ";

        query += " ORDER BY `" + sortColumn + "` " + sortDirection + ";";

        Cursor c = db.rawQuery(query, null);
        if (c != null) {
            c.moveToFirst();
        }

        JSONArray jsonArr = new JSONArray();

        if (c.moveToFirst()) {
            while (c.isAfterLast() == false) {
                JSONObject item = new JSONObject();
                try {
                    item.put("app_id", app_id);
                    item.put("_id", Integer.valueOf(c.getString(c.getColumnIndex("_id"))));
                    item.put("item_id", Integer.valueOf(c .getString(c.getColumnIndex("item_id"))));
                    item.put("application_id", Integer.valueOf(c.getString(c.getColumnIndex("application_id"))));
                    item.put("category_id", Integer.valueOf(c.getString(c.getColumnIndex("category_id"))));
                    item.put("parent_id", Integer.valueOf(c.getString(c.getColumnIndex("parent_id"))));
                    item.put("title", c.getString(c.getColumnIndex("title")));
                    item.put("description", c.getString(c.getColumnIndex("description")));
                    item.put("description2", c.getString(c.getColumnIndex("description2")));
                    item.put("type", c.getString(c.getColumnIndex("type")));
                    item.put("src_type", c.getString(c.getColumnIndex("src_type")));
                    item.put("src", c.getString(c.getColumnIndex("src")));
                    item.put("access_count", Integer.valueOf(c .getString(c.getColumnIndex("access_count"))));
                    item.put("download_count", Integer.valueOf(c.getString( c.getColumnIndex("download_count"))));
                    item.put("like_count", Integer.valueOf(c.getString(c .getColumnIndex("like_count"))));
                    item.put("count_child", Integer.valueOf(c.getString(c.getColumnIndex("count_child"))));
                    item.put("file_size", Integer.valueOf(c.getString(c .getColumnIndex("file_size"))));
                    item.put("order", Integer.valueOf(c.getString(c.getColumnIndex("order"))));

                    JSONArray arr = new JSONArray();

                    if(item.getInt("count_child") > 0){
                        arr = getItems(app_id, -1, Integer.valueOf(c.getString(c.getColumnIndex("item_id"))));
                    }
                    item.put("childs", arr);

                    jsonArr.put(item);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                c.moveToNext();
            }
        }
        c.close();

        return jsonArr;
    }

    /**
     * Returns the number of favorite rows for item_id, so any result above 0 means the item was
     * saved at least once. app_id filters only when it is above 0.
     */
    public int countFavorites(int app_id, int item_id) {
        String query = "SELECT * FROM favorite WHERE item_id = '" + item_id + "'";

        if (app_id > 0) {
            query += " AND app_id = '" + app_id + "'";
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Removes every favorite row for item_id. Here app_id filters whenever it is 0 or more, so
     * deleteFavorite(0, 7) deletes only app-0 rows, while countFavorites(0, 7) counts the rows of
     * every app. SQL errors from execSQL surface as SQLException.
     */
    public void deleteFavorite(int app_id, int item_id) throws SQLException {

        String query = "DELETE FROM favorite WHERE item_id = '" + item_id + "'";

        if (app_id >= 0) {
            query += " AND app_id = '" + app_id + "' ";
        }

        query += ";";

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query);
    }
}
