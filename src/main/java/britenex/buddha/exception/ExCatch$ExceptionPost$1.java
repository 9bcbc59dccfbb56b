/*
 * TypeToken subclass whose getType() yields Integer, letting ExceptionPost parse the upload reply
 * as an Integer result.
 */
package britenex.buddha.exception;

import com.google.gson.reflect.TypeToken;

class ExCatch$ExceptionPost$1 extends TypeToken<Integer> {
    final ExCatch.ExceptionPost post;

    ExCatch$ExceptionPost$1(ExCatch.ExceptionPost post) {
        super();
        this.post = post;
    }
}
