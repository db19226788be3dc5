/*
 * Holds the state of AuthRepository.register while it is suspended: an email, a password, four
 * boolean flags, two further objects and the resumed value. invokeSuspend stores that value, sets
 * the top bit of s_cached to mark a resumption and calls register again with this object.
 */
package app.audio;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import rd.ContinuationImpl;

public final class RegisterContinuation extends ContinuationImpl {

    public final AuthRepository repository;

    public boolean flag1;
    public boolean flag2;
    public boolean flag3;
    public boolean flag4;
    public String email;
    public String password;
    public Object data;
    public Object extra;
    public Object result;
    public int s_cached;

    public RegisterContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        // Only the last argument carries anything: both strings are null and all four booleans are
        // false, so the call depends on what this object holds.
        return this.repository.register(null, null, false, false, false, false, this);
    }
}
