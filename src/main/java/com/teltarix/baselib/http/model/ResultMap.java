/*
 * RxJava mapping step that unwraps an ApiResponse. A non-null error becomes a thrown
 * ServerException; otherwise the first non-null slot is returned, checked in the order result,
 * removed, updated, created, attach.
 */
package com.teltarix.baselib.http.model;

import com.teltarix.baselib.model.Models;

import io.reactivex.functions.Function;

public class ResultMap<T> implements Function<ApiResponse<T>, T> {
    @Override
    public T apply(ApiResponse<T> tApiResponse) throws Exception {
        if (tApiResponse.getError()!=null) {
            throw new ServerException(tApiResponse.getError().getError_code(),
                    tApiResponse.getError().getError(),tApiResponse.getError().getRequest());
        }else if (tApiResponse.getResult()!=null){
            return tApiResponse.getResult();
        }else if (tApiResponse.getRemoved()!=null){
            return tApiResponse.getRemoved();
        }else if (tApiResponse.getUpdated()!=null){
            return tApiResponse.getUpdated();
        }else if (tApiResponse.getCreated()!=null){
            return tApiResponse.getCreated();
        }else if (tApiResponse.getAttach()!=null){
            return tApiResponse.getAttach();
        }
        // When every slot is null, an empty Models is returned through an unchecked cast to T, so
        // the mapped value is never null.
        return (T) new Models();
    }
}
