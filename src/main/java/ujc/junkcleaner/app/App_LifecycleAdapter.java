package ujc.junkcleaner.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Адаптер для наблюдения за событиями жизненного цикла приложения.
 *
 * <p>Реализует интерфейс {@link androidx.lifecycle.GeneratedAdapter}, который вызывается
 * системой Android Lifecycle при изменении состояния приложения:</p>
 * <ul>
 *     <li>{@code ON_START} — приложение вышло на передний план (foreground)</li>
 *     <li>{@code ON_STOP} — приложение ушло в фон (background)</li>
 * </ul>
 *
 * <p>Ссылается на класс {@link ujc.junkcleaner.app.App}, вызывая его методы:
 * {@code onAppForegrounded()} и {@code onAppBackgrounded()} соответственно.</p>
 */
public class App_LifecycleAdapter implements GeneratedAdapter {
  final App mReceiver;

  App_LifecycleAdapter(App receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // App declares no ON_ANY handler, so the ON_ANY pass has nothing to call.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      // When a logger is given, it approves a method only once per dispatch, so the handler cannot
      // run twice for one event.
      if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
        mReceiver.onAppBackgrounded();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
        mReceiver.onAppForegrounded();
      }
    }
  }
}
