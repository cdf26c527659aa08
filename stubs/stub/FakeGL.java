/*
 * Proxy GL10: counts draws, numbers textures from 1, otherwise does nothing and returns zero
 * values.
 */
package stub;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL device: a GL10 that lets the renderer run with no GPU. glGenTextures hands
 * out texture ids, glDrawElements is counted, and every other call does nothing.
 */
public class FakeGL implements InvocationHandler {

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, this);
	public int draws;
	private int nextTexture = 1;

	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getName().equals("glGenTextures")) {
			int[] ids = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++)
				ids[(Integer) args[2] + i] = nextTexture++;
		} else if (method.getName().equals("glDrawElements")) {
			draws++;
		}
		return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
	}
}
