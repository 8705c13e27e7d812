/*
 * Declares the MyBatis data-access operations on account records, mostly filtered by combinations
 * of app code, user type, status, user id and account number. MyBatis binds the SQL for each
 * abstract method at runtime, and the @Param names supply the placeholders. The one concrete
 * method, save, chooses between insert and update from the entity id. Results come back as single
 * entities, lists, an Optional, counts or PageHelper pages.
 */
package com.tormeria.server.repository;

import com.tormeria.common.pojo.query.UcAccountQuery;
import com.tormeria.common.pojo.systemauthVo.AccountResVo;
import com.tormeria.server.pojo.entity.UcAccountEntity;
import com.github.pagehelper.Page;

import java.util.List;
import java.util.Optional;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UcAccountMapper {
    /**
     * The Page return type lets PageHelper fill in the rows and total count when the caller starts
     * paging on the same thread just before this call. Page is itself a List of the rows.
     */
    Page<UcAccountEntity> selectByCondition(UcAccountQuery ucAccountQuery);

    Page<AccountResVo> selectByIsActiveAndStatusAndAppCode(UcAccountQuery ucAccountQuery);

    /**
     * Upsert by id. A null id means a new row and goes to insertSelective. Any non-null id goes to
     * updateByPrimaryKeySelective, so save cannot insert a row whose id is preset. A null entity
     * throws NullPointerException at getId.
     */
    default int save(UcAccountEntity ucAccount){

        if (ucAccount.getId() == null){
            return insertSelective(ucAccount);
        }else {
            return updateByPrimaryKeySelective(ucAccount);
        }
    }

    Long selectCountByCondition(UcAccountQuery ucAccountQuery);

    UcAccountEntity findByAccountId(String accountId);

    UcAccountEntity findByAccountIdAndAppCode(String accountId, String appCode);

    int insertSelective(UcAccountEntity record);

    int updateByPrimaryKeySelective(UcAccountEntity record);

    Integer countAccountByAppCodeAndUserType(@Param("appCode") String appCode, @Param("userType") Short userType);

    List<UcAccountEntity> findListByAppCodeAndUserTypeAndStatus(@Param("appCode") String appCode,
                                                                @Param("userType") Short userType, @Param("status")Short status);

    /**
     * startRow and size are passed by name to the statement and are separate from the PageHelper
     * Page mechanism used above. Both are boxed, so they may be null.
     */
    List<UcAccountEntity> getAccountByAppCodeAndUserTypeAndStartRowAndSize(@Param("appCode") String appCode,
                                                                           @Param("userType") Short userType, @Param("startRow") Integer startRow, @Param("size") Integer size);

    List<UcAccountEntity> selectListByUserTypeAndAppCodeAndAccountNoOrRelatedMobileNumber(@Param("userType") Short userType, @Param("appCode") String appCode,
                                                                                          @Param("accountNo") String accountNo);

    /**
     * Single-entity counterpart of the list query above. MyBatis throws TooManyResultsException if
     * more than one row matches and returns null if none does, so callers that may see several
     * matches need the list form.
     */
    UcAccountEntity selectByUserTypeAndAppCodeAndAccountNoOrRelatedMobileNumber(@Param("userType") Short userType, @Param("appCode") String appCode,
                                                                                @Param("accountNo") String accountNo);

    List<UcAccountEntity> selectListByUserTypeAndAppCodeAndAccountNoOrLoginName(@Param("userType") Short userType, @Param("appCode") String appCode,
                                                                                @Param("accountNo") String accountNo);


    List<UcAccountEntity>   selectListByUserIdAndUserTypeAndAppCode(@Param("userId") String userId,
                                                                    @Param("userType") Short userType,
                                                                    @Param("appCode") String appCode);

    /**
     * The single-row result is wrapped in an Optional, so no match yields an empty Optional
     * instead of null.
     */
    Optional<UcAccountEntity> selectByAccountNoAndUserTypeAndAppCodeAndStatus(@Param("accountNo") String accountNo,
                                                                              @Param("userType") Short userType,
                                                                              @Param("appCode") String appCode,
                                                                              @Param("status") Short status);
    /**
     * 使用用户身份标识和appCode作为查询条件查询用户
     * @param userType
     * @param appCode
     * @param status
     * @param accountNo
     * @return
     */
    UcAccountEntity selectByUserTypeAndAppCodeAndStatusAndAccountNoOrRelatedMobileNumber(@Param("userType") Short userType,
                                                                                         @Param("appCode") String appCode, @Param("status") Short status,
                                                                                         @Param("accountNo") String accountNo);
    /**
     * 使用用户身份标识和appCode作为查询条件查询用户
     * @param userType
     * @param appCode
     * @param status
     * @param email
     * @return
     */
    UcAccountEntity selectByUserTypeAndAppCodeAndStatusAndEmail(@Param("userType") Short userType, @Param("appCode") String appCode, @Param("status") Short status,
                                                                @Param("email") String email);

    /**
     * 使用用户身份标识和appCode作为查询条件查询用户
     * @param loginName
     * @param userType
     * @param status
     * @param appCode
     * @return
     */
    List<UcAccountEntity> selectByLoginNameAndUserTypeAndStatusAndAppCode(@Param("loginName") String loginName, @Param("userType") Short userType, @Param("status") Short status,
                                                                          @Param("appCode") String appCode);

    List<UcAccountEntity> selectListByUserTypeAndAppCodeAndStatusAndAccountNoOrLoginName(@Param("userType") Short userType,
                                                                                         @Param("appCode") String appCode, @Param("status") Short status,
                                                                                         @Param("accountNo") String accountNo);

    /**
     * 根据身份标识获取账号信息
     *
     * @param userId
     * @return
     */
    UcAccountEntity selectByUserId(@Param("userId") String userId);

    UcAccountEntity selectByAccountId(@Param("accountId") String accountId);

    UcAccountEntity findByUserIdAndUserType(@Param("userId") String userId, @Param("userType") Short userType);

    /**
     * userIds is a raw List, so the compiler checks no element type, and the statement receives it
     * under the name userIds.
     */
    List<String> selectAccountIdsByUserIds(@Param("userIds") List userIds);

    List<UcAccountEntity> selectByUserIds(@Param("userIds") List userIds);

    /**
     * Returns one entity, so MyBatis raises an error if this account number yields more than one
     * row.
     */
    UcAccountEntity selectByAccountNO(@Param("accountNo") String accountNo);


    /**
     * 根据账号和appCode查询账号
     * @param accountNo
     * @param appCode
     * @return
     */
    UcAccountEntity selectByAccountNoAndAppCode(@Param("accountNo") String accountNo, @Param("appCode") String appCode);

    /**
     * 根据用户id 用户类型 状态查询账号信息
     * @param userId
     * @param userType
     * @param status
     * @return
     */
    UcAccountEntity  findByUserIdAndUserTypeAndStatus(@Param("userId") String userId, @Param("userType") Short userType, @Param("status")Short status);

    /**
     * Takes the same query object as selectByIsActiveAndStatusAndAppCode but declares a plain List
     * instead of a Page of AccountResVo.
     */
    List<AccountResVo> selectByIsActiveAndStatusAndAppCodeAntianaphylaxis(UcAccountQuery ucAccountQuery);
}
