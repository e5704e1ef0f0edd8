// Stand-in for kotlinx.coroutines' emitRef lambda inside UndispatchedContextCollector (a synthetic
// class of the library, not reachable by name): hands each value to the downstream collector.
package ho;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class f0_2 implements Function2<Object, Continuation<? super Unit>, Object> {
    private final FlowCollector<Object> downstream;

    public f0_2(FlowCollector<Object> downstream, Continuation<?> completion) {
        this.downstream = downstream;
    }

    @Override
    public Object invoke(Object value, Continuation<? super Unit> continuation) {
        return downstream.emit(value, continuation);
    }
}
