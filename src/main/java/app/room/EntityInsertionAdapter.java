package app.room;

import androidx.room.RoomDatabase;

import app.database.f_2;

public abstract class EntityInsertionAdapter extends SharedSQLiteStatement {
  public EntityInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  protected abstract void bind(f_2 stmt, Object entity);

  public final void insert(Object entity) {
    final f_2 stmt = a();
    try {
      bind(stmt, entity);
      stmt.s0();
    } finally {
      // Runs in finally so f gets the statement back even when bind or s0 throws.
      f(stmt);
    }
  }
}
