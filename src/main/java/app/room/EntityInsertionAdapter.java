package app.room;

import androidx.room.RoomDatabase;

import app.database.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter extends SharedSQLiteStatement {
  public EntityInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  protected abstract void bind(SupportSQLiteStatement stmt, Object entity);

  public final void insert(Object entity) {
    final SupportSQLiteStatement stmt = acquire();
    try {
      bind(stmt, entity);
      stmt.executeInsert();
    } finally {
      // Runs in finally so release gets the statement back even when bind or executeInsert throws.
      release(stmt);
    }
  }
}
