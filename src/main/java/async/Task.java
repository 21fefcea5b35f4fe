package async;

/**
 * The result of asynchronous work, read when it is done.
 */
public interface Task {
}
