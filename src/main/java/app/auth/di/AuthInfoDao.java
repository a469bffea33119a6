/*
 * Declares storage calls for auth data: an asynchronous read of every AuthInfo, plus blocking
 * inserts of an AuthInfo or an ApiAnswerBase.
 */
package app.auth.di;

import com.lorranix.omegatv.auth.data.api.response.ApiAnswerBase;
import com.lorranix.omegatv.auth.domain.model.AuthInfo;

import java.util.List;

public interface AuthInfoDao {
    io.reactivex.Single<List<AuthInfo>> getAll();

    void insertAnswer(ApiAnswerBase answer);

    void insert(AuthInfo info);
}
