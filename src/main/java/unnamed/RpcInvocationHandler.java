/*
 * Dynamic proxy handler that turns each call on an RPC interface into a request. It reads the
 * method's RpcOperation type and RpcAsync flag, encodes the arguments with a new request id, sends
 * the bytes through RpcTransport and decodes the reply into the method's generic return type.
 * Per-thread state in ThreadTraceContext carries optional extras into the request and holds the
 * decoded result until it is returned.
 */
package unnamed;

import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;

public final class RpcInvocationHandler implements InvocationHandler {
    public ThreadTraceContext factory;

    public RpcInvocationHandler(SingletonProvider singletonProvider, Class<?> interfaceClass, ThreadTraceContext factory) {
        this.factory = factory;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        // Throws only when the calling thread's looper is the main looper; threads without a
        // looper and other looper threads go ahead.
        if (!(Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper())) {
            throw new IllegalThreadStateException("can't in main thread call rpc .");
        } else {
            RpcOperation rpcOperation = method.getAnnotation(RpcOperation.class);
            boolean isAsync = method.getAnnotation(RpcAsync.class) != null;
            Type returnType = method.getGenericReturnType();
            method.getAnnotations();
            // The context set for this request is taken, then both thread-locals are cleared, so a
            // void call returns null and not a value left from an earlier call on this thread.
            Map<String, Object> extras = ThreadTraceContext.currentContext.get();
            ThreadTraceContext.currentValue.set(null);
            ThreadTraceContext.currentContext.set(null);
            if (rpcOperation == null) {
                // Checked after the thread-locals are cleared, so a missing annotation still
                // discards any extras set for this call.
                throw new IllegalStateException("OperationType must be set.");
            }
            String operationType = rpcOperation.value();
            // Ids come from the context's atomic counter, so concurrent calls through the same
            // context get distinct ids.
            int requestId = this.factory.refCount.incrementAndGet();
            RpcTransport rpcTransport;
            try {
                RpcRequest request = new RpcRequest(requestId, operationType, args);
                if (extras != null) {
                    request.extras = extras;
                }
                byte[] requestData = request.encode();
                rpcTransport = new RpcTransport(this.factory.config.settings, method, requestId, operationType, requestData, isAsync);
                byte[] data = (byte[]) rpcTransport.send();
                ThreadTraceContext.currentContext.set(null);
                Object response = new RpcResponseDecoder(returnType, data).decode();
                // For a non-void method, the decoded value is kept in the thread-local and read
                // back below as the return value; it stays set on this thread after the call
                // returns.
                if (returnType != Void.TYPE) {
                    ThreadTraceContext.currentValue.set(response);
                }
            } catch (RpcException e) {
                // RpcException is rethrown unchanged, and any other exception also propagates
                // because nothing else is caught.
                throw e;
            }
            return ThreadTraceContext.currentValue.get();
        }
    }
}
