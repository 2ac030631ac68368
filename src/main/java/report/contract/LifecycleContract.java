/*
 * Declares four lifecycle steps: init, start, stop and release.
 */
package report.contract;

public interface LifecycleContract {
    void init();

    void start();

    void stop();

    void release();
}
