package mvp;

/**
 * The common type of presenters.
 */
public interface BasePresenter {
}
