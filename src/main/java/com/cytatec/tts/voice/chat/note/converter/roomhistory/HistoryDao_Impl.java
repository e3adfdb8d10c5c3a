/*
 * Reads and writes rows of the `history` table through Room, implementing HistoryDao. The
 * constructor builds two reusable pieces bound to the database: an insertion adapter that maps a
 * HistoryModel onto the six insert columns, and a shared statement that deletes one id. Each write
 * hands a Callable to CoroutinesRoom.execute, which runs it in its own transaction and resumes the
 * given continuation. The read returns LiveData that reruns its query whenever the invalidation
 * tracker reports a change to `history`, rebuilding each HistoryModel column by column.
 */
package com.cytatec.tts.voice.chat.note.converter.roomhistory;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<HistoryModel> __insertionAdapterOfHistoryModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHistory;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfHistoryModel = new EntityInsertionAdapter<HistoryModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a historyId of 0 into NULL so SQLite assigns a fresh rowid. Any other id is
        // inserted as given, and if that id already exists, OR REPLACE overwrites that row.
        return "INSERT OR REPLACE INTO `history` (`historyId`,`historyType`,`textLeft`,`textRight`,`historyDateTime`,`selected`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryModel value) {
        // historyId is bound as a plain number with no null branch, so the nullif in the query is
        // the only way a new row gets an auto-assigned id.
        stmt.bindLong(1, value.getHistoryId());
        if (value.getHistoryType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHistoryType());
        }
        if (value.getTextLeft() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTextLeft());
        }
        if (value.getTextRight() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTextRight());
        }
        if (value.getHistoryDateTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHistoryDateTime());
        }
        // selected is a nullable Boolean stored as an integer: true becomes 1, false becomes 0,
        // and null stays NULL. getHistory reverses this mapping.
        final Integer _tmp;
        if (value.getSelected() == null) {
          _tmp = null;
        } else {
          _tmp = value.getSelected() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    // Compiled once and reused for every deleteHistory call. It has a single placeholder, so
    // despite the IN it matches exactly one historyId.
    this.__preparedStmtOfDeleteHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from history WHERE historyId IN (?)";
        return _query;
      }
    };
  }

  @Override
  public Object addHistory(final HistoryModel historyModel,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must run before endTransaction in the finally block. If insert
        // throws, endTransaction runs without it and the write is rolled back.
        db.beginTransaction();
        try {
          __insertionAdapterOfHistoryModel.insert(historyModel);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteHistory(final int history_id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the cached compiled statement. The release in the finally block
        // returns it even when the delete throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistory.acquire();
        int _argIndex = 1;
        // The int id is widened to long. An id with no matching row deletes zero rows and raises
        // no error.
        _stmt.bindLong(_argIndex, history_id);
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteHistory.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<HistoryModel>> getHistory(final String history_type) {
    // With one placeholder, this returns the rows whose historyType equals the argument. When null
    // is bound, the clause becomes `historyType IN (NULL)`, which is never true in SQL, so the
    // list is empty.
    final String _sql = "SELECT * FROM history WHERE historyType IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (history_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, history_type);
    }
    // The callable reruns on Room's background executor each time `history` is invalidated while
    // the LiveData is active. The false argument means the query is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<List<HistoryModel>>() {
      @Override
      public List<HistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
          final int _cursorIndexOfHistoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "historyType");
          final int _cursorIndexOfTextLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "textLeft");
          final int _cursorIndexOfTextRight = CursorUtil.getColumnIndexOrThrow(_cursor, "textRight");
          final int _cursorIndexOfHistoryDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "historyDateTime");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          // The cursor's row count is used only as the initial capacity. An empty result still
          // returns an empty list, not null.
          final List<HistoryModel> _result = new ArrayList<HistoryModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryModel _item;
            final int _tmpHistoryId;
            _tmpHistoryId = _cursor.getInt(_cursorIndexOfHistoryId);
            final String _tmpHistoryType;
            if (_cursor.isNull(_cursorIndexOfHistoryType)) {
              _tmpHistoryType = null;
            } else {
              _tmpHistoryType = _cursor.getString(_cursorIndexOfHistoryType);
            }
            final String _tmpTextLeft;
            if (_cursor.isNull(_cursorIndexOfTextLeft)) {
              _tmpTextLeft = null;
            } else {
              _tmpTextLeft = _cursor.getString(_cursorIndexOfTextLeft);
            }
            final String _tmpTextRight;
            if (_cursor.isNull(_cursorIndexOfTextRight)) {
              _tmpTextRight = null;
            } else {
              _tmpTextRight = _cursor.getString(_cursorIndexOfTextRight);
            }
            final String _tmpHistoryDateTime;
            if (_cursor.isNull(_cursorIndexOfHistoryDateTime)) {
              _tmpHistoryDateTime = null;
            } else {
              _tmpHistoryDateTime = _cursor.getString(_cursorIndexOfHistoryDateTime);
            }
            final Boolean _tmpSelected;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSelected);
            }
            // Any nonzero integer reads as true. For example, stored 1 gives true, 0 gives false,
            // and NULL gives null.
            _tmpSelected = _tmp == null ? null : _tmp != 0;
            _item = new HistoryModel(_tmpHistoryId,_tmpHistoryType,_tmpTextLeft,_tmpTextRight,_tmpHistoryDateTime,_tmpSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same pooled RoomSQLiteQuery is reused by every rerun of call, so it is returned to
      // Room's pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteMultipleHistory(final ArrayList<Integer> id_List,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL gets one placeholder per id; for example, three ids give `IN (?,?,?)`. Because
        // that count changes from call to call, the statement is compiled fresh here instead of
        // shared like the single-id delete.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE from history WHERE historyId IN (");
        final int _inputSize = id_List.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // SQLite parameter indexes start at 1 and advance once per element in list order. A null
        // element binds NULL, which matches no row.
        for (Integer _item : id_List) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * No type converters are registered, because the Boolean-to-integer mapping for selected is done
   * inline in bind and getHistory.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
